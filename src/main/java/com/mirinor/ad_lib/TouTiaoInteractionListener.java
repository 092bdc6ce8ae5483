package com.mirinor.ad_lib;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;

import java.util.Date;

class TouTiaoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final TouTiaoLoadListener outer;

    TouTiaoInteractionListener(TouTiaoLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdShow");
        if (BytedanceAdConfig.rewardCallbackEnabled) {
            this.outer.listener.onAdExposure(this.outer.adKey);
        }

        if (!RewardVideoLoader.rewardFlags[0]) {
            RewardVideoLoader.rewardFlags[0] = true;
            AdFailReporter.report(this.outer.activity, this.outer.adSpace, 1, "", "", this.outer.adKey, this.outer.prefix + "" + ((new Date()).getTime() - this.outer.startTime.getTime()));
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdVideoBarClick");
        if (BytedanceAdConfig.rewardCallbackEnabled) {
            this.outer.listener.onAdClick();
        }

        if (!RewardVideoLoader.rewardFlags[2]) {
            RewardVideoLoader.rewardFlags[2] = true;
            AdFailReporter.report(this.outer.activity, this.outer.adSpace, 1, "", "", this.outer.adKey, this.outer.prefix + "" + ((new Date()).getTime() - this.outer.startTime.getTime()));
        }
    }

    @Override
    public void onAdClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdClose");
        this.outer.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoError");
        if (this.outer.nextStep != null) {
            if (!RewardVideoLoader.touTiaoFallbackDone) {
                RewardVideoLoader.touTiaoFallbackDone = true;
                this.outer.nextStep.loadNext();
            }
        } else {
            this.outer.listener.onAdFail("onVideoError");
            AdFailReporter.report(this.outer.activity, this.outer.adSpace, 1, "", "onVideoError", this.outer.adKey, this.outer.prefix + "," + "1_" + ((new Date()).getTime() - this.outer.startTime.getTime()));
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        String logMsg = "verify:" + rewardVerify + " amount:" + rewardAmount +
                " name:" + rewardName;

        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVerify_" + logMsg);

        if (rewardVerify) {
            this.outer.listener.onRewardVerify();
            if (!RewardVideoLoader.rewardFlags[1]) {
                RewardVideoLoader.rewardFlags[1] = true;
                AdFailReporter.report(this.outer.activity, this.outer.adSpace, 1, "", "", this.outer.adKey, this.outer.prefix + "" + ((new Date()).getTime() - this.outer.startTime.getTime()));
                AdFailReporter.report(this.outer.activity, this.outer.adSpace, this.outer.userId, this.outer.adKey, this.outer.rewardParam);
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onSkippedVideo");
    }
}
