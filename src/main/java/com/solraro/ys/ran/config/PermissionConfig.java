package com.solraro.ys.ran.config;

import android.Manifest;

/**
 * The runtime permissions each screen asks for.
 */
public class PermissionConfig {

    /**
     * At launch: the device state the ad and partner SDKs identify the phone by, and storage for
     * the launch image and updates.
     */
    public static String[] getSplashPer() {
        // A new array on each call, so a caller may change it.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * On the home screen: location for the weather and nearby features.
     */
    public static String[] getHomePer() {
        // Coarse and fine location are asked for together.
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }
}
