/*
 * Handles playback, reward, click and dismiss callbacks for a loaded KsRewardVideoAd and forwards
 * them to the caller's listener held by the KsLoadListener that created it. Reward and click each
 * trigger AdFailReporter.report calls at most once per slot of the shared
 * RewardVideoLoader.rewardFlags. A playback error either hands off to nextStep, at most once per
 * load through ksFallbackDone, or fails the request.
 */
package com.mirinor.ad_lib;

import android.util.Log;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;

class KsInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * Every field read here comes from it: the caller's listener, the activity, the ids, timeCost
     * and startTime of the load that produced this ad.
     */
    final KsLoadListener loadListener;

    KsInteractionListener(KsLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayError_" + code + ":" + extra);
        // With a next step, only the first error since loadKsRewardVideo cleared ksFallbackDone
        // calls loadNext, and later errors do nothing. Without one, every error calls onAdFail and
        // reports, because no rewardFlags slot guards this path.
        if (loadListener.nextStep != null) {
            if (!RewardVideoLoader.ksFallbackDone) {
                RewardVideoLoader.ksFallbackDone = true;
                loadListener.nextStep.loadNext();
            }
        } else {
            loadListener.listener.onAdFail(code + ":" + extra);
            // The last argument joins timeCost and the elapsed milliseconds with no separator, so
            // "t" and 1200 ms give "t1200".
            AdFailReporter.report(loadListener.activity, loadListener.positionId, 5, "", code + ":" + extra, loadListener.requestId, loadListener.timeCost + "" + ((new java.util.Date()).getTime() - loadListener.startTime.getTime()));
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayStart");
    }

    @Override
    public void onPageDismiss() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onPageDismiss");
        loadListener.listener.onAdClose();
    }

    @Override
    public void onRewardVerify() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVerify");
        loadListener.listener.onRewardVerify();

        // rewardFlags[1] is static and shared by all SDK listeners, so only the first reward since
        // it was last false is reported. The listener's onRewardVerify still fires on every call.
        if (!RewardVideoLoader.rewardFlags[1]) {
            RewardVideoLoader.rewardFlags[1] = true;

            AdFailReporter.report(loadListener.activity, loadListener.positionId, 5, "", "", loadListener.requestId, loadListener.timeCost + "" + ((new java.util.Date()).getTime() - loadListener.startTime.getTime()));
            AdFailReporter.report(loadListener.activity, loadListener.positionId, loadListener.userId, loadListener.requestId, loadListener.rewardParam);
        }
    }

    @Override
    public void onAdClicked() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onAdClicked");
        // Only the forwarding depends on KsAdConfig.rewardVideoCallbackSwitch; the flag-guarded
        // report below runs either way.
        if (KsAdConfig.rewardVideoCallbackSwitch) {
            loadListener.listener.onAdClick();
        }

        if (!RewardVideoLoader.rewardFlags[2]) {
            RewardVideoLoader.rewardFlags[2] = true;
            AdFailReporter.report(loadListener.activity, loadListener.positionId, 5, "", "", loadListener.requestId, loadListener.timeCost + "" + ((new java.util.Date()).getTime() - loadListener.startTime.getTime()));
        }
    }

}
