package com.mirinor.ad_lib.config;

import com.mirinor.ad_lib.util.ConfigStore;

/**
 * The overall request quotas kept for splash, interstitial and reward video.
 */
public class AdSwitchConfig {
    /**
     * Each quota starts as ConfigStore.NO_QUOTA until it is updated.
     */
    public static String splashQuota = ConfigStore.NO_QUOTA, interactionQuota = ConfigStore.NO_QUOTA, rewardVideoQuota = ConfigStore.NO_QUOTA;
}
