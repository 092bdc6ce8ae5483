package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.List;

final class KsLoadListener implements KsLoadManager.RewardVideoAdListener {
    final boolean retried;
    final Activity activity;
    final boolean showOnLoad;
    final String prefix;
    final String rewardParam;
    final String adKey;
    final String adSpace;
    final String sceneId;
    final AdManager.Orientation orientation;
    final String rewardName;
    final AdManager.IRewardVideoAdLoadListener listener;
    final AdManagerHolder.NextAdStep nextStep;
    final Date startTime;

    KsLoadListener(boolean retried, Activity activity, boolean showOnLoad, String prefix, String rewardParam, String adKey, String adSpace, String sceneId, AdManager.Orientation orientation, String rewardName, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextStep, Date startTime) {
        this.retried = retried;
        this.activity = activity;
        this.showOnLoad = showOnLoad;
        this.prefix = prefix;
        this.rewardParam = rewardParam;
        this.adKey = adKey;
        this.adSpace = adSpace;
        this.sceneId = sceneId;
        this.orientation = orientation;
        this.rewardName = rewardName;
        this.listener = listener;
        this.nextStep = nextStep;
        this.startTime = startTime;
    }

    @Override
    public void onError(int code, String s) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onError_" + code + ":" + s);
        if (!retried && code == 330004) {
            AdManagerHolder.initKs(activity);
            AdManagerHolder.mainHandler.postDelayed(new KsRetryTask(this), 200);
            return;
        }
        if (nextStep != null) {
            if (!RewardVideoLoader.ksFallbackDone) {
                RewardVideoLoader.ksFallbackDone = true;
                nextStep.loadNext();
            }
        } else {
            if (!RewardVideoLoader.rewardFlags[0]) {
                RewardVideoLoader.rewardFlags[0] = true;
                listener.onAdFail(code + ":" + s);
                AdFailReporter.report(activity, adSpace, 5, "", code + "" + s, adKey, prefix + "" + ((new java.util.Date()).getTime() - startTime.getTime()));
                return;
            }
        }
        AdFailReporter.report(activity, adSpace, 5, "", code + "" + s, adKey, prefix + "" + ((new java.util.Date()).getTime() - startTime.getTime()));
    }

    @Override
    public void onRequestResult(int adNumber) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRequestResult_" + adNumber);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVideoAdLoad");
        if (adList != null && adList.size() > 0) {

            KsRewardVideoAd ad = adList.get(0);
            if (ad != null && ad.isAdEnable()) {

                if (KsAdConfig.rewardCallbackEnabled) {
                    listener.onAdExposure(adKey);
                }

                ad.setRewardAdInteractionListener(new KsInteractionListener(this));

                if (!RewardVideoLoader.rewardFlags[0]) {
                    RewardVideoLoader.rewardFlags[0] = true;
                    AdFailReporter.report(activity, adSpace, 5, "", "", adKey, prefix + "" + ((new java.util.Date()).getTime() - startTime.getTime()));
                }

                if (!showOnLoad) {
                    Ad ad1 = new Ad();
                    ad1.ad = ad;
                    RewardVideoLoader.adCache.put(adKey, ad1);
                    listener.onRewardVideoCached(RewardVideoLoader.adCache.get(adKey));
                }
            } else {
                Log.d("RewardVideoAd", "");
                if (nextStep != null) {
                    if (!RewardVideoLoader.ksFallbackDone) {
                        RewardVideoLoader.ksFallbackDone = true;
                        nextStep.loadNext();
                    }
                } else {
                    if (!RewardVideoLoader.rewardFlags[0]) {
                        RewardVideoLoader.rewardFlags[0] = true;
                        listener.onAdFail("");
                        AdFailReporter.report(activity, adSpace, 5, "", "", adKey, prefix + "" + ((new java.util.Date()).getTime() - startTime.getTime()));
                        return;
                    }
                }
                AdFailReporter.report(activity, adSpace, 5, "", "", adKey, prefix + "" + ((new java.util.Date()).getTime() - startTime.getTime()));
            }
            if (showOnLoad) {
                AdManagerHolder.mainHandler.postDelayed(new KsShowTask(this, ad), 200);
            }
        }
    }
}
