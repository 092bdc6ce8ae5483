/*
 * Shows the cached RewardVideoAD on the load's activity. QqRewardLoadListener posts it when
 * showOnLoad is set.
 */
package com.mirinor.ad_lib;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.bean.Ad;

import java.util.Date;

class QqRewardShowTask implements Runnable {
    final QqRewardLoadListener loadListener;
    final Ad ad;

    QqRewardShowTask(QqRewardLoadListener loadListener, Ad ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The cast expects a RewardVideoAD under this requestId. A wrong type or any exception
        // from showing is handled in the catch.
        try {
            ((RewardVideoAD) ad.ad).showAD(loadListener.activity);
        } catch (Exception e) {
            // A failed show falls back through nextStep at most once per load via qqFallbackDone.
            // Without a next step it calls onAdFail and reports the exception message.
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
