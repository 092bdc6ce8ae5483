/*
 * Shows the cached ExpressRewardVideoAD on the load's activity. QqExpressLoadListener posts it
 * when showOnLoad is set.
 */
package com.mirinor.ad_lib;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.bean.Ad;

import java.util.Date;

class QqExpressShowTask implements Runnable {
    final QqExpressLoadListener loadListener;
    final Ad ad;

    QqExpressShowTask(QqExpressLoadListener loadListener, Ad ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The cast expects adCache to hold an ExpressRewardVideoAD for this requestId. A
        // ClassCastException or any other exception from showing lands in the catch.
        try {
            ((ExpressRewardVideoAD) ad.ad).showAD(loadListener.activity);
        } catch (Exception e) {
            // A failed show hands off to nextStep at most once per load through qqFallbackDone.
            // Otherwise it fails the request and reports, with sdkId embedded in the time string.
            if (loadListener.nextStep != null) {
                if (!RewardVideoLoader.qqFallbackDone) {
                    RewardVideoLoader.qqFallbackDone = true;
                    loadListener.nextStep.loadNext();
                }
            } else {
                loadListener.listener.onAdFail(e.getMessage());
                AdFailReporter.report(loadListener.activity, loadListener.positionId, loadListener.sdkId, "", e.getMessage(), loadListener.requestId, loadListener.timeCost + "" + loadListener.sdkId + "" + ((new Date()).getTime() - loadListener.startTime.getTime()));
            }
        }
    }
}
