/*
 * Shows a TTRewardVideoAd on the load's activity. TouTiaoLoadListener posts it when showOnLoad is
 * set.
 */
package com.mirinor.ad_lib;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.report.AdFailReporter;

import java.util.Date;

class TouTiaoShowTask implements Runnable {
    final TouTiaoLoadListener loadListener;
    final TTRewardVideoAd rewardAd;

    TouTiaoShowTask(TouTiaoLoadListener loadListener, TTRewardVideoAd rewardAd) {
        this.loadListener = loadListener;
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        try {
            // Unlike showRewardVideo, no shown or expiry check is made here; any exception from
            // the show is handled below as a failed attempt.
            rewardAd.showRewardVideoAd(loadListener.activity);
        } catch (Exception e) {
            // A failed show falls back at most once per load via touTiaoFallbackDone. Otherwise it
            // fails the request and reports with the "t,1_1200" style time string.
            if (loadListener.nextStep != null) {
                if (!RewardVideoLoader.touTiaoFallbackDone) {
                    RewardVideoLoader.touTiaoFallbackDone = true;
                    loadListener.nextStep.loadNext();
                }
            } else {
                loadListener.listener.onAdFail(e.getMessage());
                AdFailReporter.report(loadListener.activity, loadListener.positionId, 1, "", e.getMessage(), loadListener.requestId, loadListener.timeCost + "," + "1_" + ((new Date()).getTime() - loadListener.startTime.getTime()));
            }
        }
    }
}
