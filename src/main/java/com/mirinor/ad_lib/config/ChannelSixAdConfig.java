/*
 * Holds channel six's app id, on switch and, for seven ad types from splash to native, the slot,
 * callback switch and quota, all in static fields shared by the whole process. Each update method
 * passes a fixed key to ConfigStore.updateQuota, which persists the new quota, and copies the
 * returned "windowEndMillis_left" string into the matching field, so field and stored value agree
 * after every call.
 */
package com.mirinor.ad_lib.config;

import android.content.Context;

import com.mirinor.ad_lib.util.ConfigStore;

/**
 * The settings of channel six (sdkId 6, shown through GDT): per ad type the vendor slot, the callback switch (exposure and click
 * reach the app only when it is on) and the request quota, as the position answer gives them.
 */
public class ChannelSixAdConfig {
    public static String appId = "";
    /**
     * False until assigned from outside; nothing in this class sets it.
     */
    public static boolean enabled;
    public static boolean splashCallbackSwitch, interactionCallbackSwitch, bannerCallbackSwitch, feedCallbackSwitch, rewardVideoCallbackSwitch, drawCallbackSwitch, nativeCallbackSwitch;
    public static String splashPositionId = "", interactionPositionId = "", bannerPositionId = "", feedPositionId = "", rewardVideoPositionId = "", drawPositionId = "", nativePositionId = "";
    /**
     * Each quota starts as NO_QUOTA rather than the persisted value, so after a restart it reads
     * as unlimited until its update method runs again; the getChannelSix getters of ConfigStore
     * read the persisted value instead.
     */
    public static String splashQuota = ConfigStore.NO_QUOTA, interactionQuota = ConfigStore.NO_QUOTA, bannerQuota = ConfigStore.NO_QUOTA, feedQuota = ConfigStore.NO_QUOTA, rewardVideoQuota = ConfigStore.NO_QUOTA, drawQuota = ConfigStore.NO_QUOTA, nativeQuota = ConfigStore.NO_QUOTA;

    /**
     * The key "channelSix_splash" must stay equal to the one getChannelSixSplashQuota reads, or
     * the two address different entries. With consume true, limit and periodMillis are ignored and
     * one load is taken off what is left.
     */
    public static void updateSplashQuota(Context context, int limit, long periodMillis, boolean consume) {
        splashQuota = ConfigStore.updateQuota(context, "channelSix_splash", limit, periodMillis, consume);
    }

    public static void updateInteractionQuota(Context context, int limit, long periodMillis, boolean consume) {
        interactionQuota = ConfigStore.updateQuota(context, "channelSix_interaction", limit, periodMillis, consume);
    }

    public static void updateBannerQuota(Context context, int limit, long periodMillis, boolean consume) {
        bannerQuota = ConfigStore.updateQuota(context, "channelSix_banner", limit, periodMillis, consume);
    }

    public static void updateFeedQuota(Context context, int limit, long periodMillis, boolean consume) {
        feedQuota = ConfigStore.updateQuota(context, "channelSix_feed", limit, periodMillis, consume);
    }

    public static void updateRewardVideoQuota(Context context, int limit, long periodMillis, boolean consume) {
        rewardVideoQuota = ConfigStore.updateQuota(context, "channelSix_rewardVideo", limit, periodMillis, consume);
    }

    public static void updateDrawQuota(Context context, int limit, long periodMillis, boolean consume) {
        drawQuota = ConfigStore.updateQuota(context, "channelSix_draw", limit, periodMillis, consume);
    }

    public static void updateNativeQuota(Context context, int limit, long periodMillis, boolean consume) {
        // Same pattern for native; the key "channelSix_native" pairs with
        // getChannelSixNativeQuota.
        nativeQuota = ConfigStore.updateQuota(context, "channelSix_native", limit, periodMillis, consume);
    }
}
