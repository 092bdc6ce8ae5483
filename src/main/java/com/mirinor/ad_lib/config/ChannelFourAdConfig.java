package com.mirinor.ad_lib.config;

import android.content.Context;

import com.mirinor.ad_lib.util.ConfigStore;

/**
 * The settings of channel four (sdkId 4): per ad type the vendor slot, the callback switch (exposure and click
 * reach the app only when it is on) and the request quota, as the position answer gives them.
 */
public class ChannelFourAdConfig {
    public static boolean splashCallbackSwitch, rewardVideoCallbackSwitch;
    public static String splashPositionId = "", rewardVideoPositionId = "";
    /**
     * Quotas use ConfigStore's "windowEndMillis_left" form. NO_QUOTA means no limit until the
     * first update stores a real one.
     */
    public static String splashQuota = ConfigStore.NO_QUOTA, rewardVideoQuota = ConfigStore.NO_QUOTA;

    /**
     * The key must match ConfigStore.getChannelFourSplashQuota, or reads and updates would track
     * different quotas.
     */
    public static void updateSplashQuota(Context context, int limit, long periodMillis, boolean consume) {
        splashQuota = ConfigStore.updateQuota(context, "channelFour_splash", limit, periodMillis, consume);
    }

    public static void updateRewardVideoQuota(Context context, int limit, long periodMillis, boolean consume) {
        rewardVideoQuota = ConfigStore.updateQuota(context, "channelFour_rewardVideo", limit, periodMillis, consume);
    }
}
