/*
 * Handles the result of one KsAdSDK reward video load started by
 * RewardVideoLoader.loadKsRewardVideo. It keeps every request argument and the start time so that
 * retries, show tasks and reports can reuse them. On error 330004 a first attempt re-initialises
 * through AdManagerHolder.initKs and schedules a KsRetryTask. Other errors and unusable ads go to
 * nextStep or fail the request. A usable ad gets a KsInteractionListener and is then either cached
 * under requestId or shown through a delayed KsShowTask.
 */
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
    /**
     * True only for the load issued by KsRetryTask, which stops that load from scheduling a second
     * retry.
     */
    final boolean retried;
    final Activity activity;
    /**
     * True shows the ad as soon as it loads; false caches it in adCache and hands it over through
     * onRewardVideoCached.
     */
    final boolean showOnLoad;
    final String timeCost;
    final String rewardParam;
    final String requestId;
    final String positionId;
    final String posId;
    final AdManager.Orientation orientation;
    final String userId;
    final AdManager.IRewardVideoAdLoadListener listener;
    final AdManagerHolder.NextAdStep nextStep;
    /**
     * Taken when the load began; every report measures elapsed time from it.
     */
    final Date startTime;

    KsLoadListener(boolean retried, Activity activity, boolean showOnLoad, String timeCost, String rewardParam, String requestId, String positionId, String posId, AdManager.Orientation orientation, String userId, AdManager.IRewardVideoAdLoadListener listener, AdManagerHolder.NextAdStep nextStep, Date startTime) {
        this.retried = retried;
        this.activity = activity;
        this.showOnLoad = showOnLoad;
        this.timeCost = timeCost;
        this.rewardParam = rewardParam;
        this.requestId = requestId;
        this.positionId = positionId;
        this.posId = posId;
        this.orientation = orientation;
        this.userId = userId;
        this.listener = listener;
        this.nextStep = nextStep;
        this.startTime = startTime;
    }

    @Override
    public void onError(int code, String msg) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onError_" + code + ":" + msg);
        // The return skips fallback and reporting. The retry gets its own KsLoadListener with
        // retried true, so a second 330004 takes the normal path below.
        if (!retried && code == 330004) {
            AdManagerHolder.initKs(activity);
            AdManagerHolder.mainHandler.postDelayed(new KsRetryTask(this), 200);
            return;
        }
        // ksFallbackDone allows at most one loadNext per load, but the report at the end still
        // runs for each error on this branch.
        if (nextStep != null) {
            if (!RewardVideoLoader.ksFallbackDone) {
                RewardVideoLoader.ksFallbackDone = true;
                nextStep.loadNext();
            }
        } else {
            // Only the first terminal failure since rewardFlags[0] was last false reaches
            // onAdFail, and it returns after a single report; later ones go on to the plain report
            // below. Code and message are joined with no separator, so 40001 and "x" give
            // "40001x".
            if (!RewardVideoLoader.rewardFlags[0]) {
                RewardVideoLoader.rewardFlags[0] = true;
                listener.onAdFail(code + ":" + msg);
                AdFailReporter.report(activity, positionId, 5, "", code + "" + msg, requestId, timeCost + "" + ((new Date()).getTime() - startTime.getTime()));
                return;
            }
        }
        AdFailReporter.report(activity, positionId, 5, "", code + "" + msg, requestId, timeCost + "" + ((new Date()).getTime() - startTime.getTime()));
    }

    @Override
    public void onRequestResult(int adNumber) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRequestResult_" + adNumber);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVideoAdLoad");
        // A null or empty list does nothing at all: there is no callback, no fallback and no show.
        if (adList != null && adList.size() > 0) {

            // Only the first ad in the list is used.
            KsRewardVideoAd ad = adList.get(0);
            if (ad != null && ad.isAdEnable()) {

                if (KsAdConfig.rewardVideoCallbackSwitch) {
                    listener.onAdExposure(requestId);
                }

                ad.setRewardAdInteractionListener(new KsInteractionListener(this));

                // Slot 0 is shared with the failure branches and with the other SDKs' exposure
                // reports, so at most one of them reports per cycle.
                if (!RewardVideoLoader.rewardFlags[0]) {
                    RewardVideoLoader.rewardFlags[0] = true;
                    AdFailReporter.report(activity, positionId, 5, "", "", requestId, timeCost + "" + ((new Date()).getTime() - startTime.getTime()));
                }

                // The Ad is stored before the callback, so the listener receives the same object
                // that showRewardVideo will later find in adCache.
                if (!showOnLoad) {
                    Ad cachedAd = new Ad();
                    cachedAd.ad = ad;
                    RewardVideoLoader.adCache.put(requestId, cachedAd);
                    listener.onRewardVideoCached(RewardVideoLoader.adCache.get(requestId));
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
                        AdFailReporter.report(activity, positionId, 5, "", "", requestId, timeCost + "" + ((new Date()).getTime() - startTime.getTime()));
                        return;
                    }
                }
                AdFailReporter.report(activity, positionId, 5, "", "", requestId, timeCost + "" + ((new Date()).getTime() - startTime.getTime()));
            }
            // This also runs after the fallback branch for a null or disabled ad. KsShowTask
            // rechecks the ad and shows nothing in that case.
            if (showOnLoad) {
                AdManagerHolder.mainHandler.postDelayed(new KsShowTask(this, ad), 200);
            }
        }
    }
}
