/*
 * Starts reward video loads on three SDKs and shows ads that were cached earlier. Each load method
 * skips to nextAdStep when its slot id is empty, records a start time, clears that SDK's fallback
 * flag, sets the activity orientation and hands a per-request listener to the SDK. Cached ads stay
 * in adCache under requestId until clearCache, and showRewardVideo dispatches on the wrapped ad's
 * type. rewardFlags is shared by every listener to allow one report per stage, and each fallback
 * flag limits a load to one nextStep.loadNext.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.utils.ValueUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoLoader {
    /**
     * Listeners set these slots: slot 0 on the first load success, exposure or guarded failure;
     * slot 1 on the first reward; slot 2 on the first click.
     */
    public static boolean[] rewardFlags = {false, false, false};

    /**
     * Each supported type is checked in turn, and each check has its own catch, so a failing cast
     * or show only logs and the remaining checks still run.
     */
    public static void showRewardVideo(Activity activity, Ad ad) {
        try {
            try {
                if (ad.ad instanceof TTRewardVideoAd) {
                    ((TTRewardVideoAd) ad.ad).showRewardVideoAd(activity);
                }
            } catch (Exception e) {
                Log.e("RewardVideoAd", e.getMessage());
            }
            try {
                if (ad.ad instanceof RewardVideoAD) {
                    RewardVideoAD rewardVideoAD = (RewardVideoAD) ad.ad;
                    // Only an ad that has not been shown and expires more than 1000 ms from now is
                    // shown. With an expiry of 50000, a current time of 48500 shows it and 49200
                    // skips it silently.
                    if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                        rewardVideoAD.showAD(activity);
                    }
                }
            } catch (Exception e) {
                Log.e("RewardVideoAd", e.getMessage());
            }
            try {
                if (ad.ad instanceof ExpressRewardVideoAD) {
                    ExpressRewardVideoAD rewardVideoAD = (ExpressRewardVideoAD) ad.ad;
                    if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                        rewardVideoAD.showAD(activity);
                    }
                }
            } catch (Exception e) {
                Log.e("RewardVideoAd", e.getMessage());
            }
            try {
                // Uses ksPlayConfig from the latest loadKsRewardVideo, which is null if no Ks load
                // has run.
                if (ad.ad instanceof KsRewardVideoAd) {
                    ((KsRewardVideoAd) ad.ad).showRewardVideoAd(activity, ksPlayConfig);
                }
            } catch (Exception e) {
                Log.e("RewardVideoAd", e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.isFinishing()) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //激励广告缓存
    final static Map<String, Ad> adCache = new HashMap<>();

    /**
     * TouTiao listeners set this on the first fallback of a load, and loadTouTiaoRewardVideo
     * clears it when a load starts.
     */
    static boolean touTiaoFallbackDone = false;

    public static void loadTouTiaoRewardVideo(boolean autoShow, String timeCost, String rewardParam, String requestId, String positionId, String posId, AdManager.Orientation orientation, Activity activity, String rewardName, int rewardAmount, String userId, String extraJsonInfo, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextAdStep) {

        // An empty posId skips this SDK and calls nextAdStep directly. With no next step the call
        // just returns and the listener gets no callback.
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "");
            if (nextAdStep != null) {
                nextAdStep.loadNext();
            }
            return;
        }

        //周期开始时间
        Date time = new Date();

        // The flag is cleared only after the id check, so the first error of this new load can
        // call loadNext again.
        touTiaoFallbackDone = false;

        // Landscape passes 2 and portrait passes TTAdConstant.VERTICAL, and the activity
        // orientation is forced to match before the request.
        int adOrientation = TTAdConstant.VERTICAL;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向
            adOrientation = 2;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//纵向
            adOrientation = TTAdConstant.VERTICAL;
        }

        // An empty or null userId is replaced by a fixed default id before it goes into the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setRewardName(rewardName) //奖励名称
                .setRewardAmount(rewardAmount) //奖励数量
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(TextUtils.isEmpty(userId) ? "user123" : userId) //用户id
                .setMediaExtra(extraJsonInfo) //附加参数
                .setOrientation(adOrientation) //视频的播放方向
                .build();

        // Each call builds a fresh TTAdNative from the application context; only the listener
        // keeps the activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        adNative.loadRewardVideoAd(adSlot, new TouTiaoLoadListener(nextAdStep, listener, activity, positionId, requestId, timeCost, time, autoShow, userId, rewardParam));
    }

    /**
     * QqExpressLoadListener, QqRewardLoadListener and both Qq show tasks share this flag, and
     * loadQqRewardVideo clears it at the start of each load.
     */
    static boolean qqFallbackDone = false;

    /**
     * gdtType 2 selects ExpressRewardVideoAD with QqExpressLoadListener; any other value uses
     * RewardVideoAD with QqRewardLoadListener.
     */
    public static void loadQqRewardVideo(int gdtType, boolean autoShow, int sdkId, String timeCost, String rewardParam, String requestId, String positionId, String placementID, AdManager.Orientation orientation, Activity activity, String userId, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextAdStep) {

        if (placementID.isEmpty()) {
            Log.d("RewardVideoAd", "");
            if (nextAdStep != null) {
                nextAdStep.loadNext();
            }
            return;
        }

        //周期开始时间
        Date time = new Date();

        qqFallbackDone = false;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//纵向
        }

        //gdt模板激励视频
        if (gdtType == 2) {
            QqExpressLoadListener rewardVideoADListener = new QqExpressLoadListener(autoShow, requestId, nextAdStep, listener, activity, positionId, sdkId, timeCost, time, userId, rewardParam);
            ExpressRewardVideoAD rewardVideoAD = new ExpressRewardVideoAD(activity, placementID, rewardVideoADListener);
            rewardVideoAD.setVolumeOn(true);
            // The ad is cached after loadAD returns. The listeners look it up in their load and
            // cache callbacks and treat a missing entry as a failure.
            rewardVideoAD.loadAD();
            Ad ad = new Ad();
            ad.ad = rewardVideoAD;
            adCache.put(requestId, ad);
            return;
        }

        //gdt激励视频
        QqRewardLoadListener rewardVideoADListener = new QqRewardLoadListener(sdkId, listener, activity, positionId, requestId, timeCost, time, autoShow, nextAdStep, userId, rewardParam);
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, placementID, rewardVideoADListener, true);
        rewardVideoAD.loadAD();
        Ad ad = new Ad();
        ad.ad = rewardVideoAD;
        // Both branches cache the ad even when autoShow is true, so ads that were shown also stay
        // in adCache until clearCache.
        adCache.put(requestId, ad);

    }

    /**
     * The Ks listeners and KsShowTask share this flag, and loadKsRewardVideo clears it for each
     * load, including the retry.
     */
    static boolean ksFallbackDone = false;

    /**
     * KsRetryTask passes retried as true; KsLoadListener relies on it to allow only one retry
     * after error 330004.
     */
    public static void loadKsRewardVideo(boolean retried, boolean autoShow, String timeCost, String rewardParam, String requestId, String positionId, String posId, AdManager.Orientation orientation, Activity activity, String userId, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextAdStep) {
        
        if (posId.isEmpty()) {
            Log.d("RewardVideoAd", "");
            if (nextAdStep != null) {
                nextAdStep.loadNext();
            }
            return;
        }

        //周期开始时间
        Date time = new Date();

        ksFallbackDone = false;

        // This also replaces the shared ksPlayConfig read by KsShowTask and showRewardVideo, so a
        // later Ks load in the other orientation changes the setting for Ks ads that are already
        // cached.
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向
            ksPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//纵向
            ksPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
        }

        // posId is converted with ValueUtils.getLong to build the KsScene.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(posId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadListener(retried, activity, autoShow, timeCost, rewardParam, requestId, positionId, posId, orientation, userId, listener, nextAdStep, time));
    }

    /**
     * Removes every cached ad; listeners that look up their requestId afterwards get null or take
     * their missing-ad path.
     */
    public static void clearCache() {
        adCache.clear();
    }

    /**
     * Null until the first loadKsRewardVideo sets it.
     */
    static KsVideoPlayConfig ksPlayConfig = null;
}
