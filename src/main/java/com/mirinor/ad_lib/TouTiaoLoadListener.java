/*
 * Handles the result of one TTAdNative reward video load started by
 * RewardVideoLoader.loadTouTiaoRewardVideo. A loaded ad gets a TouTiaoInteractionListener and is
 * then either cached in adCache under requestId or shown through a delayed TouTiaoShowTask. When
 * the SDK later signals that the video is cached, the cached Ad is handed to the caller. Errors
 * hand off to nextStep at most once per load through touTiaoFallbackDone, or fail the request once
 * through rewardFlags[0].
 */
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
    final String positionId;
    final String requestId;
    final String timeCost;
    final Date startTime;
    final boolean showOnLoad;
    final String userId;
    final String rewardParam;

    TouTiaoLoadListener(AdManagerHolder.NextAdStep nextStep, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String positionId, String requestId, String timeCost, Date startTime, boolean showOnLoad, String userId, String rewardParam) {
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.positionId = positionId;
        this.requestId = requestId;
        this.timeCost = timeCost;
        this.startTime = startTime;
        this.showOnLoad = showOnLoad;
        this.userId = userId;
        this.rewardParam = rewardParam;
    }

    @Override
    public void onError(int code, String msg) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onError_" + code + ":" + msg);
        // With a next step, the first error calls loadNext and every error then reports. Without
        // one, the first error since rewardFlags[0] was last false calls onAdFail and returns
        // after its report, and later errors only report.
        if (nextStep != null) {
            if (!RewardVideoLoader.touTiaoFallbackDone) {
                RewardVideoLoader.touTiaoFallbackDone = true;
                nextStep.loadNext();
            }
        } else {
            if (!RewardVideoLoader.rewardFlags[0]) {
                RewardVideoLoader.rewardFlags[0] = true;
                listener.onAdFail(code + ":" + msg);
                AdFailReporter.report(activity, positionId, 1, "", code + ":" + msg, requestId, timeCost + "," + "1_" + ((new Date()).getTime() - startTime.getTime()));
                return;
            }
        }
        AdFailReporter.report(activity, positionId, 1, "", code + ":" + msg, requestId, timeCost + "," + "1_" + ((new Date()).getTime() - startTime.getTime()));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Type 2 only adds a label to the log line; every type is handled the same way.
        int type = ad.getRewardVideoAdType();
        String info = "";
        if (type == 2) {
            info = "纯Playable，type=";
        }
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoAdLoad_广告类型:" + info + type);

        // The interaction listener is attached before caching or showing, so callbacks from either
        // path reach it.
        ad.setRewardAdInteractionListener(new TouTiaoInteractionListener(this));

        // The caller is not notified here; onRewardVideoCached below hands over the cached Ad once
        // the SDK reports the video cached.
        if (!showOnLoad) {
            Ad cachedAd = new Ad();
            cachedAd.ad = ad;
            RewardVideoLoader.adCache.put(requestId, cachedAd);
        } else {
            AdManagerHolder.mainHandler.postDelayed(new TouTiaoShowTask(this, ad), 200);
        }
    }

    @Override
    public void onRewardVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoCached");
        // Reads the entry stored by onRewardVideoAdLoad, so the listener receives null if
        // clearCache ran in between.
        if (!showOnLoad) {
            listener.onRewardVideoCached(RewardVideoLoader.adCache.get(requestId));
        }
    }
}
