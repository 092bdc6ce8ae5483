package com.solraro.ys.ran.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.solraro.ys.ran.app.MyApplication;
import com.solraro.ys.ran.config.AppConfig;

import java.util.Random;

/**
 * Small app-wide helpers.
 */
public class MyUtil {

    public static Application getApplication() {
        return MyApplication.getMyApplication();
    }

    public static Context getContext() {
        return MyApplication.getMyApplication();
    }

    public static void log(String msg) {
        if (AppConfig.getIsDebug()) {
            Log.d("solraro", String.valueOf(msg));
        }
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * The file name's extension without the dot, or "" when it has none.
     */
    public static String getExtensionName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1);
    }
}
