package com.mirinor.ad_lib;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.bean.Ad;

import java.util.Date;

class QqRewardShowTask implements Runnable {
    final QqRewardLoadListener outer;
    final Ad ad;

    QqRewardShowTask(QqRewardLoadListener outer, Ad ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            ((RewardVideoAD) ad.ad).showAD(outer.activity);
        } catch (Exception e) {
            if (outer.nextStep != null) {
                if (!RewardVideoLoader.qqFallbackDone) {
                    RewardVideoLoader.qqFallbackDone = true;
                    outer.nextStep.loadNext();
                }
            } else {
                outer.listener.onAdFail(e.getMessage());
                AdFailReporter.report(outer.activity, outer.adSpace, outer.adType, "", e.getMessage(), outer.adKey, outer.prefix + "" + outer.adType + "" + ((new Date()).getTime() - outer.startTime.getTime()));
            }
        }
    }
}
