/*
 * Wraps one private SharedPreferences file, and every write uses apply, which returns at once
 * while the disk write happens later. Quotas live under "quota_" plus a key: updateQuota is the
 * only method that writes them and returns the new string so the config classes can keep a copy,
 * while the getters read each one by name. The app id and each position type's last source sit
 * under keys of their own.
 */
package com.mirinor.ad_lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the ad library keeps on the device: the app id, the last source of each rotating position,
 * and the request quotas. A quota reads "windowEndMillis_left": left is the number of loads still
 * allowed until the window ends, and -1 means no limit.
 */
public class ConfigStore {
    /**
     * Window end 0 and left -1: no limit.
     */
    public static final String NO_QUOTA = "0_-1";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mirinor_ad_lib", Context.MODE_PRIVATE);
    }

    public static void saveAppId(Context context, String appId) {
        prefs(context).edit().putString("app_id", appId).apply();
    }

    public static String getAppId(Context context) {
        // Empty when no app id has been saved.
        return prefs(context).getString("app_id", "");
    }

    public static String getLastPositionItem(Context context, String positionType) {
        // Empty when nothing has been saved for this position type; each type has its own
        // "last_item_" key.
        return prefs(context).getString("last_item_" + positionType, "");
    }

    public static void saveLastPositionItem(Context context, String item, String positionType) {
        prefs(context).edit().putString("last_item_" + positionType, item).apply();
    }

    /**
     * Sets a quota from the position answer (a limit of 0 or less lifts it; a running window keeps
     * what is left, at most the new limit) or consumes one load of it, and keeps the result.
     */
    public static String updateQuota(Context context, String key, int limit, long periodMillis, boolean consume) {
        // A stored value that is not two numbers joined by "_" makes the parse calls throw, so
        // these keys should only ever hold what this method writes.
        String[] quota = getQuota(context, key).split("_");
        long end = Long.parseLong(quota[0]);
        int left = Integer.parseInt(quota[1]);
        long now = System.currentTimeMillis();
        // Consuming looks at neither the clock nor the limit: left 3 becomes 2, while 0 and -1
        // stay put and the window end is unchanged.
        if (consume) {
            left = left > 0 ? left - 1 : left;
        } else if (limit <= 0) {
            end = 0;
            left = -1;
        } else if (left < 0 || now >= end) {
            end = periodMillis > 0 ? now + periodMillis : Long.MAX_VALUE;
            left = limit;
        } else {
            // A running window only shrinks: "61000_3" with limit 2 becomes "61000_2", but limit
            // 10 keeps 3, and a higher limit adds loads only once the window ends.
            left = Math.min(left, limit);
        }
        String value = end + "_" + left;
        // The returned string is the one just queued for writing, so callers need not read it
        // back.
        prefs(context).edit().putString("quota_" + key, value).apply();
        return value;
    }

    private static String getQuota(Context context, String key) {
        // A key never written gives NO_QUOTA.
        return prefs(context).getString("quota_" + key, NO_QUOTA);
    }

    public static String getBytedanceBannerQuota(Context context) {
        // Each getter reads one fixed key, and the key must match the one its writer passes to
        // updateQuota, such as "gdt_splash" from GdtAdConfig.updateSplashQuota.
        return getQuota(context, "bytedance_banner");
    }

    public static String getBytedanceDrawQuota(Context context) {
        return getQuota(context, "bytedance_draw");
    }

    public static String getBytedanceFeedQuota(Context context) {
        return getQuota(context, "bytedance_feed");
    }

    public static String getBytedanceInteractionQuota(Context context) {
        return getQuota(context, "bytedance_interaction");
    }

    public static String getBytedanceRewardVideoQuota(Context context) {
        return getQuota(context, "bytedance_rewardVideo");
    }

    public static String getBytedanceSplashQuota(Context context) {
        return getQuota(context, "bytedance_splash");
    }

    public static String getChannelFourRewardVideoQuota(Context context) {
        return getQuota(context, "channelFour_rewardVideo");
    }

    public static String getChannelFourSplashQuota(Context context) {
        return getQuota(context, "channelFour_splash");
    }

    public static String getChannelSevenRewardVideoQuota(Context context) {
        return getQuota(context, "channelSeven_rewardVideo");
    }

    public static String getChannelSixBannerQuota(Context context) {
        return getQuota(context, "channelSix_banner");
    }

    public static String getChannelSixDrawQuota(Context context) {
        return getQuota(context, "channelSix_draw");
    }

    public static String getChannelSixFeedQuota(Context context) {
        return getQuota(context, "channelSix_feed");
    }

    public static String getChannelSixInteractionQuota(Context context) {
        return getQuota(context, "channelSix_interaction");
    }

    public static String getChannelSixNativeQuota(Context context) {
        return getQuota(context, "channelSix_native");
    }

    public static String getChannelSixRewardVideoQuota(Context context) {
        return getQuota(context, "channelSix_rewardVideo");
    }

    public static String getChannelSixSplashQuota(Context context) {
        return getQuota(context, "channelSix_splash");
    }

    public static String getChannelThreeBannerQuota(Context context) {
        return getQuota(context, "channelThree_banner");
    }

    public static String getChannelThreeFeedQuota(Context context) {
        return getQuota(context, "channelThree_feed");
    }

    public static String getChannelThreeInteractionQuota(Context context) {
        return getQuota(context, "channelThree_interaction");
    }

    public static String getChannelThreeRewardVideoQuota(Context context) {
        return getQuota(context, "channelThree_rewardVideo");
    }

    public static String getChannelThreeSplashQuota(Context context) {
        return getQuota(context, "channelThree_splash");
    }

    public static String getGdtBannerQuota(Context context) {
        return getQuota(context, "gdt_banner");
    }

    public static String getGdtDrawQuota(Context context) {
        return getQuota(context, "gdt_draw");
    }

    public static String getGdtFeedQuota(Context context) {
        return getQuota(context, "gdt_feed");
    }

    public static String getGdtInteractionQuota(Context context) {
        return getQuota(context, "gdt_interaction");
    }

    public static String getGdtNativeQuota(Context context) {
        return getQuota(context, "gdt_native");
    }

    public static String getGdtRewardVideoQuota(Context context) {
        return getQuota(context, "gdt_rewardVideo");
    }

    public static String getGdtSplashQuota(Context context) {
        return getQuota(context, "gdt_splash");
    }

    public static String getKsDrawQuota(Context context) {
        return getQuota(context, "ks_draw");
    }

    public static String getKsFeedQuota(Context context) {
        return getQuota(context, "ks_feed");
    }

    public static String getKsInteractionQuota(Context context) {
        return getQuota(context, "ks_interaction");
    }

    public static String getKsRewardVideoQuota(Context context) {
        return getQuota(context, "ks_rewardVideo");
    }

    public static String getKsSplashQuota(Context context) {
        return getQuota(context, "ks_splash");
    }

    /**
     * The "switch_" keys, like the "bytedance_" ones, give NO_QUOTA until updateQuota is called
     * with them.
     */
    public static String getSwitchInteractionQuota(Context context) {
        return getQuota(context, "switch_interaction");
    }

    public static String getSwitchRewardVideoQuota(Context context) {
        return getQuota(context, "switch_rewardVideo");
    }

    public static String getSwitchSplashQuota(Context context) {
        return getQuota(context, "switch_splash");
    }
}
