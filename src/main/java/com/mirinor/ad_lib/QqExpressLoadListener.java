package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.Map;

final class QqExpressLoadListener implements ExpressRewardVideoAdListener {
    final boolean showOnLoad;
    final String adKey;
    final AdManagerHolder.NextAdStep nextStep;
    final AdManager.IRewardVideoAdLoadListener listener;
    final Activity activity;
    final String adSpace;
    final int adType;
    final String prefix;
    final Date startTime;
    final String rewardName;
    final String rewardParam;

    QqExpressLoadListener(boolean showOnLoad, String adKey, AdManagerHolder.NextAdStep nextStep, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String adSpace, int adType, String prefix, Date startTime, String rewardName, String rewardParam) {
        this.showOnLoad = showOnLoad;
        this.adKey = adKey;
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.adSpace = adSpace;
        this.adType = adType;
        this.prefix = prefix;
        this.startTime = startTime;
        this.rewardName = rewardName;
        this.rewardParam = rewardParam;
    }

    @Override
    public void onAdLoaded() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded");
        if (showOnLoad) {
            Ad ad = RewardVideoLoader.adCache.get(adKey);
            if (ad == null) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded_ad=null");
                if (nextStep != null) {
                    if (!RewardVideoLoader.qqFallbackDone) {
                        RewardVideoLoader.qqFallbackDone = true;
                        nextStep.loadNext();
                    }
                } else {
                    listener.onAdFail("");
                }
                return;
            }
            AdManagerHolder.mainHandler.postDelayed(new QqExpressShowTask(this, ad), 200);
        }
    }

    @Override
    public void onVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
        if (!showOnLoad) {
            listener.onRewardVideoCached(RewardVideoLoader.adCache.get(adKey));
        }
    }

    @Override
    public void onShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onShow");
    }

    @Override
    public void onExpose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onExpose");

        if (adType == 2) {
            if (GdtAdConfig.rewardCallbackEnabled) {
                listener.onAdExposure(adKey);
            }
        } else {
            if (ChannelSixAdConfig.rewardCallbackEnabled) {
                listener.onAdExposure(adKey);
            }
        }

        if (!RewardVideoLoader.rewardFlags[0]) {
            RewardVideoLoader.rewardFlags[0] = true;
            AdFailReporter.report(activity, adSpace, adType, "", "", adKey, prefix + "" + adType + "" + ((new Date()).getTime() - startTime.getTime()));
        }
    }

    @Override
    public void onReward(Map<String, Object> arg0) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
        listener.onRewardVerify();
        if (!RewardVideoLoader.rewardFlags[1]) {
            RewardVideoLoader.rewardFlags[1] = true;

            AdFailReporter.report(activity, adSpace, adType, "", "", adKey, prefix + "" + adType + "" + ((new Date()).getTime() - startTime.getTime()));
            AdFailReporter.report(activity, adSpace, rewardName, adKey, rewardParam);
        }
    }

    @Override
    public void onClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClick");

        if (adType == 2) {
            if (GdtAdConfig.rewardCallbackEnabled) {
                listener.onAdClick();
            }
        } else {
            if (ChannelSixAdConfig.rewardCallbackEnabled) {
                listener.onAdClick();
            }
        }

        if (!RewardVideoLoader.rewardFlags[2]) {
            RewardVideoLoader.rewardFlags[2] = true;
            AdFailReporter.report(activity, adSpace, adType, "", "", adKey, prefix + "" + adType + "" + ((new Date()).getTime() - startTime.getTime()));
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoComplete");
    }

    @Override
    public void onClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClose");
        listener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
        if (nextStep != null) {
            if (!RewardVideoLoader.qqFallbackDone) {
                RewardVideoLoader.qqFallbackDone = true;
                nextStep.loadNext();
            }
        } else {
            if (!RewardVideoLoader.rewardFlags[0]) {
                RewardVideoLoader.rewardFlags[0] = true;
                listener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                AdFailReporter.report(activity, adSpace, adType, "", adError.getErrorCode() + "" + adError.getErrorMsg(), adKey, prefix + "" + adType + "" + ((new Date()).getTime() - startTime.getTime()));
                return;
            }
        }
        AdFailReporter.report(activity, adSpace, adType, "", adError.getErrorCode() + "" + adError.getErrorMsg(), adKey, prefix + "" + adType + "" + ((new Date()).getTime() - startTime.getTime()));
    }
}
