/*
 * Holds Kuaishou's app id, on switch and, for five ad types (splash, interaction, feed, reward
 * video, draw; no banner or native), the slot, callback switch and quota. Each update method
 * forwards to ConfigStore.updateQuota under a fixed "ks_" key and keeps the returned string in the
 * matching field.
 */
package com.mirinor.ad_lib.config;

import android.content.Context;

import com.mirinor.ad_lib.util.ConfigStore;

/**
 * The settings of Kuaishou (sdkId 5): per ad type the vendor slot, the callback switch (exposure and click
 * reach the app only when it is on) and the request quota, as the position answer gives them.
 */
public class KsAdConfig {
    public static String appId = "";
    public static boolean enabled;
    public static boolean splashCallbackSwitch, interactionCallbackSwitch, feedCallbackSwitch, rewardVideoCallbackSwitch, drawCallbackSwitch;
    public static String splashPositionId = "", interactionPositionId = "", feedPositionId = "", rewardVideoPositionId = "", drawPositionId = "";
    /**
     * NO_QUOTA until the matching update method runs in this process, whatever is persisted.
     */
    public static String splashQuota = ConfigStore.NO_QUOTA, interactionQuota = ConfigStore.NO_QUOTA, feedQuota = ConfigStore.NO_QUOTA, rewardVideoQuota = ConfigStore.NO_QUOTA, drawQuota = ConfigStore.NO_QUOTA;

    /**
     * For a running window "61000_5" at now = 2000, a new limit of 2 gives "61000_2"; a limit of 8
     * leaves "61000_5".
     */
    public static void updateSplashQuota(Context context, int limit, long periodMillis, boolean consume) {
        splashQuota = ConfigStore.updateQuota(context, "ks_splash", limit, periodMillis, consume);
    }

    public static void updateInteractionQuota(Context context, int limit, long periodMillis, boolean consume) {
        interactionQuota = ConfigStore.updateQuota(context, "ks_interaction", limit, periodMillis, consume);
    }

    public static void updateFeedQuota(Context context, int limit, long periodMillis, boolean consume) {
        feedQuota = ConfigStore.updateQuota(context, "ks_feed", limit, periodMillis, consume);
    }

    public static void updateRewardVideoQuota(Context context, int limit, long periodMillis, boolean consume) {
        rewardVideoQuota = ConfigStore.updateQuota(context, "ks_rewardVideo", limit, periodMillis, consume);
    }

    public static void updateDrawQuota(Context context, int limit, long periodMillis, boolean consume) {
        // "ks_draw" must match the key getKsDrawQuota reads.
        drawQuota = ConfigStore.updateQuota(context, "ks_draw", limit, periodMillis, consume);
    }
}
