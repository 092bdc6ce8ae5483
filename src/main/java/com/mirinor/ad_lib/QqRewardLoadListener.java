/*
 * Listens to one RewardVideoAD created by RewardVideoLoader.loadQqRewardVideo for any gdtType
 * other than 2; that method caches the ad under requestId once loadAD returns. onADLoad and
 * onVideoCached fetch the ad from adCache, either to post a QqRewardShowTask or to hand it to the
 * caller. Exposure, reward and click are forwarded to the caller's listener under a config switch
 * chosen by sdkId, with reports made at most once per shared rewardFlags slot. Errors fall back
 * through nextStep at most once per load via qqFallbackDone.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.Map;

final class QqRewardLoadListener implements RewardVideoADListener {
    /**
     * A value of 2 routes callback gating to GdtAdConfig and any other value to
     * ChannelSixAdConfig; the value is also embedded in every report.
     */
    final int sdkId;
    final AdManager.IRewardVideoAdLoadListener listener;
    final Activity activity;
    final String positionId;
    final String requestId;
    final String timeCost;
    final Date startTime;
    final boolean showOnLoad;
    final AdManagerHolder.NextAdStep nextStep;
    final String userId;
    final String rewardParam;

    QqRewardLoadListener(int sdkId, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String positionId, String requestId, String timeCost, Date startTime, boolean showOnLoad, AdManagerHolder.NextAdStep nextStep, String userId, String rewardParam) {
        this.sdkId = sdkId;
        this.listener = listener;
        this.activity = activity;
        this.positionId = positionId;
        this.requestId = requestId;
        this.timeCost = timeCost;
        this.startTime = startTime;
        this.showOnLoad = showOnLoad;
        this.nextStep = nextStep;
        this.userId = userId;
        this.rewardParam = rewardParam;
    }

    @Override
    public void onADLoad() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADLoad");

        if (showOnLoad) {
            // This listener never writes the entry; if loadQqRewardVideo's entry is missing, the
            // load is treated as failed.
            Ad ad = RewardVideoLoader.adCache.get(requestId);
            if (ad == null) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded_ad=null");
                if (nextStep != null) {
                    if (!RewardVideoLoader.qqFallbackDone) {
                        RewardVideoLoader.qqFallbackDone = true;
                        nextStep.loadNext();
                    }
                } else {
                    // Only the callback runs on this path; no report is sent.
                    listener.onAdFail("");
                }
                return;
            }
            // The show is deferred to the main handler, with a delay of 200.
            AdManagerHolder.mainHandler.postDelayed(new QqRewardShowTask(this, ad), 200);
        }
    }

    @Override
    public void onVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
        // The caller gets the Ad stored by loadQqRewardVideo, or null if the cache was cleared in
        // between.
        if (!showOnLoad) {
            listener.onRewardVideoCached(RewardVideoLoader.adCache.get(requestId));
        }
    }

    @Override
    public void onADShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADShow");
    }

    @Override
    public void onADExpose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADExpose");

        if (sdkId == 2) {
            if (GdtAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdExposure(requestId);
            }
        } else {
            if (ChannelSixAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdExposure(requestId);
            }
        }

        // Time string example: "t", sdkId 6 and 1200 ms give "t61200".
        if (!RewardVideoLoader.rewardFlags[0]) {
            RewardVideoLoader.rewardFlags[0] = true;
            AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
        // onRewardVerify fires on every reward; the reports run only while rewardFlags[1] is still
        // false.
        listener.onRewardVerify();
        if (!RewardVideoLoader.rewardFlags[1]) {
            RewardVideoLoader.rewardFlags[1] = true;

            AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
            AdFailReporter.report(activity, positionId, userId, requestId, rewardParam);
        }
    }

    @Override
    public void onADClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADClick");

        if (sdkId == 2) {
            if (GdtAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdClick();
            }
        } else {
            if (ChannelSixAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdClick();
            }
        }

        // The click report is guarded only by the shared slot and not by the config switch.
        if (!RewardVideoLoader.rewardFlags[2]) {
            RewardVideoLoader.rewardFlags[2] = true;
            AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADClose");
        listener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
        // An error either triggers the once-per-load loadNext plus a report, a single guarded
        // onAdFail with its report, or just the report once rewardFlags[0] is already set.
        if (nextStep != null) {
            if (!RewardVideoLoader.qqFallbackDone) {
                RewardVideoLoader.qqFallbackDone = true;
                nextStep.loadNext();
            }
        } else {
            if (!RewardVideoLoader.rewardFlags[0]) {
                RewardVideoLoader.rewardFlags[0] = true;
                listener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                AdFailReporter.report(activity, positionId, sdkId, "", adError.getErrorCode() + "" + adError.getErrorMsg(), requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
                return;
            }
        }
        AdFailReporter.report(activity, positionId, sdkId, "", adError.getErrorCode() + "" + adError.getErrorMsg(), requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
    }
}
