/*
 * Shows a loaded KsRewardVideoAd on the load's activity, using the shared
 * RewardVideoLoader.ksPlayConfig. KsLoadListener posts it on the main handler when showOnLoad is
 * set.
 */
package com.mirinor.ad_lib;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.report.AdFailReporter;

import java.util.Date;

class KsShowTask implements Runnable {
    final KsLoadListener loadListener;
    final KsRewardVideoAd rewardAd;

    KsShowTask(KsLoadListener loadListener, KsRewardVideoAd rewardAd) {
        this.loadListener = loadListener;
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        try {
            // A null or disabled ad is skipped silently: there is no callback and no fallback.
            if (rewardAd != null && rewardAd.isAdEnable()) {
                rewardAd.showRewardVideoAd(loadListener.activity, RewardVideoLoader.ksPlayConfig);
            }
        } catch (Exception e) {
            if (loadListener.nextStep != null) {
                if (!RewardVideoLoader.ksFallbackDone) {
                    RewardVideoLoader.ksFallbackDone = true;
                    loadListener.nextStep.loadNext();
                }
            } else {
                loadListener.listener.onAdFail(e.getMessage());
                AdFailReporter.report(loadListener.activity, loadListener.positionId, 5, "", e.getMessage(), loadListener.requestId, loadListener.timeCost + "" + ((new Date()).getTime() - loadListener.startTime.getTime()));
            }
        }
    }
}
