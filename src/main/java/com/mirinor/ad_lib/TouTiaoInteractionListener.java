/*
 * Handles show, click, close, error and reward callbacks for a TTRewardVideoAd loaded through
 * TouTiaoLoadListener and forwards them to the caller's listener.
 * BytedanceAdConfig.rewardVideoCallbackSwitch gates the exposure and click forwarding, while the
 * one-time reports guarded by the shared rewardFlags always run. A video error falls back to
 * nextStep at most once per load via touTiaoFallbackDone, or fails the request.
 */
package com.mirinor.ad_lib;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;

import java.util.Date;

class TouTiaoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final TouTiaoLoadListener loadListener;

    TouTiaoInteractionListener(TouTiaoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdShow");
        if (BytedanceAdConfig.rewardVideoCallbackSwitch) {
            this.loadListener.listener.onAdExposure(this.loadListener.requestId);
        }

        // This time string has no separator, so "t" and 1200 ms give "t1200", unlike the error
        // path below.
        if (!RewardVideoLoader.rewardFlags[0]) {
            RewardVideoLoader.rewardFlags[0] = true;
            AdFailReporter.report(this.loadListener.activity, this.loadListener.positionId, 1, "", "", this.loadListener.requestId, this.loadListener.timeCost + "" + ((new Date()).getTime() - this.loadListener.startTime.getTime()));
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdVideoBarClick");
        if (BytedanceAdConfig.rewardVideoCallbackSwitch) {
            this.loadListener.listener.onAdClick();
        }

        // The click report depends only on rewardFlags[2] and not on the config switch.
        if (!RewardVideoLoader.rewardFlags[2]) {
            RewardVideoLoader.rewardFlags[2] = true;
            AdFailReporter.report(this.loadListener.activity, this.loadListener.positionId, 1, "", "", this.loadListener.requestId, this.loadListener.timeCost + "" + ((new Date()).getTime() - this.loadListener.startTime.getTime()));
        }
    }

    @Override
    public void onAdClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdClose");
        this.loadListener.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoError");
        // With no next step, onAdFail and a report run on every video error, because no
        // rewardFlags slot guards this path.
        if (this.loadListener.nextStep != null) {
            if (!RewardVideoLoader.touTiaoFallbackDone) {
                RewardVideoLoader.touTiaoFallbackDone = true;
                this.loadListener.nextStep.loadNext();
            }
        } else {
            this.loadListener.listener.onAdFail("onVideoError");
            // Here the time string is timeCost, a comma, "1_" and the elapsed milliseconds, so "t"
            // and 1200 give "t,1_1200".
            AdFailReporter.report(this.loadListener.activity, this.loadListener.positionId, 1, "", "onVideoError", this.loadListener.requestId, this.loadListener.timeCost + "," + "1_" + ((new Date()).getTime() - this.loadListener.startTime.getTime()));
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        // errorCode and errorMsg are not used; only the verify flag, amount and name are logged.
        String logMsg = "verify:" + rewardVerify + " amount:" + rewardAmount +
                " name:" + rewardName;

        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVerify_" + logMsg);

        // A false rewardVerify is only logged, with no listener call and no report.
        if (rewardVerify) {
            this.loadListener.listener.onRewardVerify();
            // The two reports run only for the first verified reward since rewardFlags[1] was last
            // false.
            if (!RewardVideoLoader.rewardFlags[1]) {
                RewardVideoLoader.rewardFlags[1] = true;
                AdFailReporter.report(this.loadListener.activity, this.loadListener.positionId, 1, "", "", this.loadListener.requestId, this.loadListener.timeCost + "" + ((new Date()).getTime() - this.loadListener.startTime.getTime()));
                AdFailReporter.report(this.loadListener.activity, this.loadListener.positionId, this.loadListener.userId, this.loadListener.requestId, this.loadListener.rewardParam);
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onSkippedVideo");
    }
}
