package com.solraro.ys.ran.utils;

import android.content.res.Resources;

/**
 * Screen sizes in pixels and the status bar height the launch screen measured.
 */
public class SizeUtil {
    private static int statusBarHeight;

    /**
     * Heights of zero or less are ignored, so a failed measurement keeps the earlier value or the
     * system fallback.
     */
    public static void setStatusBarHeight(int height) {
        if (height > 0) {
            statusBarHeight = height;
        }
    }

    /**
     * The measured height, or the system's own value before the launch screen has measured it.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // This is 0 when the system defines no such dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5 + 0.5, which
        // gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
