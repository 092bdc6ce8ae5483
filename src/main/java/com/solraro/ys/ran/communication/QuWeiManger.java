/*
 * Initialises AdManager with the app id at startup, printing any exception instead of rethrowing
 * it, and returns fixed placement ids for banner, splash and video ads.
 */
package com.solraro.ys.ran.communication;

import android.app.Application;

import com.mirinor.mob.AdManager;

public class QuWeiManger {

    public static void init(Application application) {
        try {
            AdManager.init(application, "YOUR_QUWEI_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBannerKey() {
        return "YOUR_QUWEI_BANNER_ID";
    }
    public static String getSplashKey() {
        return "YOUR_QUWEI_SPLASH_ID";
    }
    public static String getVideoKey() {
        return "YOUR_QUWEI_VIDEO_ID";
    }

}
