package com.mirinor.mob.utils;

import android.content.Context;

/**
 * What the vendor SDKs are told about the host app.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        // loadLabel falls back to the package name when the app sets no label.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
