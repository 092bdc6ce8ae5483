package com.mirinor.ad_lib;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.report.AdFailReporter;

import java.util.Date;

class TouTiaoShowTask implements Runnable {
    final TouTiaoLoadListener outer;
    final TTRewardVideoAd rewardAd;

    TouTiaoShowTask(TouTiaoLoadListener outer, TTRewardVideoAd rewardAd) {
        this.outer = outer;
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        try {
            rewardAd.showRewardVideoAd(outer.activity);
        } catch (Exception e) {
            if (outer.nextStep != null) {
                if (!RewardVideoLoader.touTiaoFallbackDone) {
                    RewardVideoLoader.touTiaoFallbackDone = true;
                    outer.nextStep.loadNext();
                }
            } else {
                outer.listener.onAdFail(e.getMessage());
                AdFailReporter.report(outer.activity, outer.adSpace, 1, "", e.getMessage(), outer.adKey, outer.prefix + "," + "1_" + ((new Date()).getTime() - outer.startTime.getTime()));
            }
        }
    }
}
