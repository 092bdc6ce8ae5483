package com.mirinor.ad_lib.config;

import android.content.Context;

import com.mirinor.ad_lib.util.ConfigStore;

/**
 * The settings of channel seven (sdkId 98): per ad type the vendor slot, the callback switch (exposure and click
 * reach the app only when it is on) and the request quota, as the position answer gives them.
 */
public class ChannelSevenAdConfig {
    public static boolean rewardVideoCallbackSwitch;
    public static String rewardVideoPositionId = "";
    public static String rewardVideoQuota = ConfigStore.NO_QUOTA;

    /**
     * "channelSeven_rewardVideo" is the key ConfigStore.getChannelSevenRewardVideoQuota reads.
     * Renaming either side splits the stored quota.
     */
    public static void updateRewardVideoQuota(Context context, int limit, long periodMillis, boolean consume) {
        rewardVideoQuota = ConfigStore.updateQuota(context, "channelSeven_rewardVideo", limit, periodMillis, consume);
    }
}
