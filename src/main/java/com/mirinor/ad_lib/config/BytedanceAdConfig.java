/*
 * Static ByteDance settings that the loaders read at event time, such as bannerCallbackSwitch in
 * BannerLoader. Six quota setters each store what ConfigStore.updateQuota returns for their own
 * key. Values stay at their defaults until something assigns them.
 */
package com.mirinor.ad_lib.config;

import android.content.Context;

import com.mirinor.ad_lib.util.ConfigStore;

/**
 * The settings of ByteDance (sdkId 1): per ad type the vendor slot, the callback switch (exposure and click
 * reach the app only when it is on) and the request quota, as the position answer gives them.
 */
public class BytedanceAdConfig {
    /**
     * Empty until set.
     */
    public static String appId = "";
    public static boolean enabled;
    /**
     * All are false by default, so exposure and click reach the app only after the matching switch
     * is set to true.
     */
    public static boolean splashCallbackSwitch, interactionCallbackSwitch, bannerCallbackSwitch, feedCallbackSwitch, rewardVideoCallbackSwitch, drawCallbackSwitch;
    /**
     * Vendor slot ids for each ad type; empty until configured.
     */
    public static String splashPositionId = "", interactionPositionId = "", bannerPositionId = "", feedPositionId = "", rewardVideoPositionId = "", drawPositionId = "";
    /**
     * Each quota starts as ConfigStore.NO_QUOTA and is replaced by its matching update method.
     */
    public static String splashQuota = ConfigStore.NO_QUOTA, interactionQuota = ConfigStore.NO_QUOTA, bannerQuota = ConfigStore.NO_QUOTA, feedQuota = ConfigStore.NO_QUOTA, rewardVideoQuota = ConfigStore.NO_QUOTA, drawQuota = ConfigStore.NO_QUOTA;

    /**
     * Each ad type uses its own key, "bytedance_" plus the type, so the six quotas are stored
     * apart. The limit, period and consume flag pass through unchanged.
     */
    public static void updateSplashQuota(Context context, int limit, long periodMillis, boolean consume) {
        splashQuota = ConfigStore.updateQuota(context, "bytedance_splash", limit, periodMillis, consume);
    }

    public static void updateInteractionQuota(Context context, int limit, long periodMillis, boolean consume) {
        interactionQuota = ConfigStore.updateQuota(context, "bytedance_interaction", limit, periodMillis, consume);
    }

    public static void updateBannerQuota(Context context, int limit, long periodMillis, boolean consume) {
        bannerQuota = ConfigStore.updateQuota(context, "bytedance_banner", limit, periodMillis, consume);
    }

    public static void updateFeedQuota(Context context, int limit, long periodMillis, boolean consume) {
        feedQuota = ConfigStore.updateQuota(context, "bytedance_feed", limit, periodMillis, consume);
    }

    public static void updateRewardVideoQuota(Context context, int limit, long periodMillis, boolean consume) {
        rewardVideoQuota = ConfigStore.updateQuota(context, "bytedance_rewardVideo", limit, periodMillis, consume);
    }

    public static void updateDrawQuota(Context context, int limit, long periodMillis, boolean consume) {
        // Stores the draw quota under "bytedance_draw", the last of the six per-type keys.
        drawQuota = ConfigStore.updateQuota(context, "bytedance_draw", limit, periodMillis, consume);
    }
}
