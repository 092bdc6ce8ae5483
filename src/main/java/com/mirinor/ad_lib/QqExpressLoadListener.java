/*
 * Listens to one ExpressRewardVideoAD created by RewardVideoLoader.loadQqRewardVideo, which puts
 * that ad into adCache under requestId right after calling loadAD. The load and cache callbacks
 * read the ad back from adCache, then either post a QqExpressShowTask or pass the ad to
 * onRewardVideoCached. Exposure, reward and click are forwarded to the caller's listener, and each
 * sends AdFailReporter.report calls at most once per shared rewardFlags slot. Errors use
 * qqFallbackDone so that nextStep runs at most once per load.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.Map;

final class QqExpressLoadListener implements ExpressRewardVideoAdListener {
    final boolean showOnLoad;
    final String requestId;
    final AdManagerHolder.NextAdStep nextStep;
    final AdManager.IRewardVideoAdLoadListener listener;
    final Activity activity;
    final String positionId;
    /**
     * Decides which switch gates the forwarded callbacks, GdtAdConfig for 2 and ChannelSixAdConfig
     * for any other value, and is embedded in every report.
     */
    final int sdkId;
    final String timeCost;
    final Date startTime;
    final String userId;
    final String rewardParam;

    QqExpressLoadListener(boolean showOnLoad, String requestId, AdManagerHolder.NextAdStep nextStep, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String positionId, int sdkId, String timeCost, Date startTime, String userId, String rewardParam) {
        this.showOnLoad = showOnLoad;
        this.requestId = requestId;
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.positionId = positionId;
        this.sdkId = sdkId;
        this.timeCost = timeCost;
        this.startTime = startTime;
        this.userId = userId;
        this.rewardParam = rewardParam;
    }

    @Override
    public void onAdLoaded() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded");
        if (showOnLoad) {
            // The entry is written by loadQqRewardVideo after loadAD returns. If it is absent, for
            // example after clearCache, the attempt ends here.
            Ad ad = RewardVideoLoader.adCache.get(requestId);
            if (ad == null) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded_ad=null");
                if (nextStep != null) {
                    if (!RewardVideoLoader.qqFallbackDone) {
                        RewardVideoLoader.qqFallbackDone = true;
                        nextStep.loadNext();
                    }
                } else {
                    // Unlike onError, this failure path sends no report and is not guarded by
                    // rewardFlags.
                    listener.onAdFail("");
                }
                return;
            }
            // The show runs later on AdManagerHolder.mainHandler, with a delay of 200.
            AdManagerHolder.mainHandler.postDelayed(new QqExpressShowTask(this, ad), 200);
        }
    }

    @Override
    public void onVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
        // With showOnLoad false the ad stays in adCache for a later showRewardVideo. The listener
        // receives null if the entry is gone.
        if (!showOnLoad) {
            listener.onRewardVideoCached(RewardVideoLoader.adCache.get(requestId));
        }
    }

    @Override
    public void onShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onShow");
    }

    @Override
    public void onExpose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onExpose");

        if (sdkId == 2) {
            if (GdtAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdExposure(requestId);
            }
        } else {
            if (ChannelSixAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdExposure(requestId);
            }
        }

        // The last argument concatenates timeCost, sdkId and the elapsed milliseconds with no
        // separators, so "t", 2 and 1200 give "t21200".
        if (!RewardVideoLoader.rewardFlags[0]) {
            RewardVideoLoader.rewardFlags[0] = true;
            AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
        // Every reward reaches the listener, but only the first since rewardFlags[1] was last
        // false triggers the two reports.
        listener.onRewardVerify();
        if (!RewardVideoLoader.rewardFlags[1]) {
            RewardVideoLoader.rewardFlags[1] = true;

            AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + ((new Date()).getTime() - startTime.getTime()));
            AdFailReporter.report(activity, positionId, userId, requestId, rewardParam);
        }
    }

    @Override
    public void onClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClick");

        if (sdkId == 2) {
            if (GdtAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdClick();
            }
        } else {
            if (ChannelSixAdConfig.rewardVideoCallbackSwitch) {
                listener.onAdClick();
            }
        }

        // This uses the shared click slot, and the report runs even when forwarding is switched
        // off.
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
    public void onClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClose");
        listener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
        // With a next step, one loadNext per load runs and then the report at the end. Without
        // one, a single onAdFail guarded by rewardFlags[0] returns after its own report, and later
        // errors only reach the final report.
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
