package com.mirinor.ad_lib;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.report.AdFailReporter;

import java.util.Date;

class KsShowTask implements Runnable {
    final KsLoadListener outer;
    final KsRewardVideoAd rewardAd;

    KsShowTask(KsLoadListener outer, KsRewardVideoAd rewardAd) {
        this.outer = outer;
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        try {
            if (rewardAd != null && rewardAd.isAdEnable()) {
                rewardAd.showRewardVideoAd(outer.activity, RewardVideoLoader.ksPlayConfig);
            }
        } catch (Exception e) {
            if (outer.nextStep != null) {
                if (!RewardVideoLoader.ksFallbackDone) {
                    RewardVideoLoader.ksFallbackDone = true;
                    outer.nextStep.loadNext();
                }
            } else {
                outer.listener.onAdFail(e.getMessage());
                AdFailReporter.report(outer.activity, outer.adSpace, 5, "", e.getMessage(), outer.adKey, outer.prefix + "" + ((new Date()).getTime() - outer.startTime.getTime()));
            }
        }
    }
}
