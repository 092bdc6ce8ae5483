package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;

final class TouTiaoLoadListener implements TTAdNative.RewardVideoAdListener {
    final AdManagerHolder.NextAdStep nextStep;
    final AdManager.IRewardVideoAdLoadListener listener;
    final Activity activity;
    final String adSpace;
    final String adKey;
    final String prefix;
    final Date startTime;
    final boolean showOnLoad;
    final String userId;
    final String rewardParam;

    TouTiaoLoadListener(AdManagerHolder.NextAdStep nextStep, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String adSpace, String adKey, String prefix, Date startTime, boolean showOnLoad, String userId, String rewardParam) {
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.adSpace = adSpace;
        this.adKey = adKey;
        this.prefix = prefix;
        this.startTime = startTime;
        this.showOnLoad = showOnLoad;
        this.userId = userId;
        this.rewardParam = rewardParam;
    }

    @Override
    public void onError(int code, String s) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onError_" + code + ":" + s);
        if (nextStep != null) {
            if (!RewardVideoLoader.touTiaoFallbackDone) {
                RewardVideoLoader.touTiaoFallbackDone = true;
                nextStep.loadNext();
            }
        } else {
            if (!RewardVideoLoader.rewardFlags[0]) {
                RewardVideoLoader.rewardFlags[0] = true;
                listener.onAdFail(code + ":" + s);
                AdFailReporter.report(activity, adSpace, 1, "", code + ":" + s, adKey, prefix + "," + "1_" + ((new Date()).getTime() - startTime.getTime()));
                return;
            }
        }
        AdFailReporter.report(activity, adSpace, 1, "", code + ":" + s, adKey, prefix + "," + "1_" + ((new Date()).getTime() - startTime.getTime()));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        int type = ad.getRewardVideoAdType();
        String info = "";
        if (type == 2) {
            info = "纯Playable，type=";
        }
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoAdLoad_广告类型:" + info + type);

        ad.setRewardAdInteractionListener(new TouTiaoInteractionListener(this));

        if (!showOnLoad) {
            Ad ad1 = new Ad();
            ad1.ad = ad;
            RewardVideoLoader.adCache.put(adKey, ad1);
        } else {
            AdManagerHolder.mainHandler.postDelayed(new TouTiaoShowTask(this, ad), 200);
        }
    }

    @Override
    public void onRewardVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoCached");
        if (!showOnLoad) {
            listener.onRewardVideoCached(RewardVideoLoader.adCache.get(adKey));
        }
    }
}
