package com.solraro.ys.ran.custom.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Short toasts from a screen or a page; an empty message or a page that has left shows nothing.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context lets the toast outlive the screen that asked for it.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Fragment fragment, String msg) {
        if (fragment != null) {
            // A fragment that is not attached gives a null context, so nothing shows.
            show(fragment.getContext(), msg);
        }
    }
}
