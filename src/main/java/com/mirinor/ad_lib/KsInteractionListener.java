package com.mirinor.ad_lib;

import android.util.Log;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;

class KsInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    final KsLoadListener outer;

    KsInteractionListener(KsLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayError_" + i + ":" + i1);
        if (outer.nextStep != null) {
            if (!RewardVideoLoader.ksFallbackDone) {
                RewardVideoLoader.ksFallbackDone = true;
                outer.nextStep.loadNext();
            }
        } else {
            outer.listener.onAdFail(i + ":" + i1);
            AdFailReporter.report(outer.activity, outer.adSpace, 5, "", i + ":" + i1, outer.adKey, outer.prefix + "" + ((new java.util.Date()).getTime() - outer.startTime.getTime()));
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayStart");
    }

    @Override
    public void onPageDismiss() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onPageDismiss");
        outer.listener.onAdClose();
    }

    @Override
    public void onRewardVerify() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVerify");
        outer.listener.onRewardVerify();

        if (!RewardVideoLoader.rewardFlags[1]) {
            RewardVideoLoader.rewardFlags[1] = true;

            AdFailReporter.report(outer.activity, outer.adSpace, 5, "", "", outer.adKey, outer.prefix + "" + ((new java.util.Date()).getTime() - outer.startTime.getTime()));
            AdFailReporter.report(outer.activity, outer.adSpace, outer.rewardName, outer.adKey, outer.rewardParam);
        }
    }

    @Override
    public void onAdClicked() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onAdClicked");
        if (KsAdConfig.rewardCallbackEnabled) {
            outer.listener.onAdClick();
        }

        if (!RewardVideoLoader.rewardFlags[2]) {
            RewardVideoLoader.rewardFlags[2] = true;
            AdFailReporter.report(outer.activity, outer.adSpace, 5, "", "", outer.adKey, outer.prefix + "" + ((new java.util.Date()).getTime() - outer.startTime.getTime()));
        }
    }

}
