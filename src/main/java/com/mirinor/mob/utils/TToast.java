package com.mirinor.mob.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the ad library's short messages with the application context AdManager.init gives it.
 */
public class TToast {
    private static Context context;

    public static void init(Context context) {
        // Keeps the application context so that an activity passed in is not held after it closes.
        TToast.context = context.getApplicationContext();
    }

    public static void show(String msg) {
        // Before init, or with an empty message, nothing is shown.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
