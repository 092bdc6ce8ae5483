/*
 * Loads an interstitial ad through one of three SDK paths and shows it as soon as it arrives: a
 * TTAdSdk full-screen video, a UnifiedInterstitialAD (used with different sdkId values), or a
 * KsAdSDK interstitial. SDK callbacks are passed on to an AdManager.IInteractionAdLoadListener.
 * Each load method stores its request context and start time in a listener object. On failure that
 * listener either calls nextAdStep.loadNext() to try the next source or, when there is no next
 * step, calls onAdFail. Static state is shared by all three paths: reportedFlags limits one-time
 * reports, per-path booleans stop loadNext from firing twice for one load, and adList holds ads
 * until releaseAds(). Failures and the first exposure and click also go to AdFailReporter, with
 * the elapsed milliseconds added to timeCost.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.utils.ValueUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InteractionLoader {
    /**
     * One-shot flags shared by all three paths. Index 0 guards both the first onAdFail and the
     * first exposure report, so whichever comes first blocks the other. Index 1 guards the first
     * video-complete report, which only the unified path sends. Index 2 guards the first click
     * report. Nothing in this class sets them back to false.
     */
    public static boolean[] reportedFlags = new boolean[]{false, false, false};
    /**
     * Holds ads until releaseAds(). Unified ads are added when they are requested; TT and KS ads
     * are added only once the SDK returns them.
     */
    final static List<Ad> adList = new ArrayList<>();
    /**
     * Cleared at the start of each TT load, so the first onError of that load can advance the
     * chain and any later ones do nothing.
     */
    static boolean ttErrorCallbackSent = false;
    /**
     * Guard for the unified path, shared by onNoAD and onVideoError, so only the first of them
     * within one load calls loadNext().
     */
    static boolean unifiedErrorCallbackSent = false;
    /**
     * The most recently created unified ad; each loadUnifiedInterstitial call overwrites it.
     */
    static UnifiedInterstitialAD unifiedAd = null;
    /**
     * Also serves as the KS failure guard. It is reset at each KS load and set either by onAdShow
     * or by the first onError that calls loadNext(). Once the ad has shown, a later error no
     * longer advances the chain.
     */
    static boolean ksShown = false;

    /**
     * Requests a vertical TT full-screen video with an accepted width of width and a height of 0;
     * FullScreenVideoLoadListener shows it. An empty posId skips the request and hands control to
     * nextAdStep. If nextAdStep is also null, the listener hears nothing. posId must not be null,
     * because isEmpty() is called on it.
     */
    public static void loadTtInteraction(final String timeCost, final String requestId, final String positionId, final String posId, final int width, final Activity activity, final AdManager.IInteractionAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        if (posId.isEmpty()) {
            Log.d("InteractionAd", "");
            if (nextAdStep != null) nextAdStep.loadNext();
            return;
        }
        // Captured before the request, so every later report measures elapsed time from this
        // point.
        final Date startDate = new Date();
        // Cleared before requesting, so an earlier load that already advanced the chain cannot
        // block this one.
        ttErrorCallbackSent = false;
        // 创建TTAdNative对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(width, 0)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 调用广告请求接口
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(nextAdStep, listener, activity, positionId, requestId, timeCost, startDate));
    }

    /**
     * Creates a UnifiedInterstitialAD for posId. isFullScreen picks loadFullScreenAD() or loadAD()
     * here, and the matching show call in onADReceive. sdkId is passed into every report and
     * decides which config switch gates app callbacks: 2 reads GdtAdConfig, and any other value
     * reads ChannelSixAdConfig.
     */
    public static void loadUnifiedInterstitial(final boolean isFullScreen, final int sdkId, final String timeCost, final String requestId, final String positionId, final String posId, final Activity activity, final AdManager.IInteractionAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        if (posId.isEmpty()) {
            Log.d("InteractionAd", "");
            if (nextAdStep != null) nextAdStep.loadNext();
            return;
        }
        final Date startDate = new Date();
        // Reset per load, in the same way as the TT guard.
        unifiedErrorCallbackSent = false;
        // The listener must exist first because the ad's constructor takes it; the ad is then
        // handed back to the listener.
        UnifiedInterstitialListener adListener = new UnifiedInterstitialListener(sdkId, listener, activity, positionId, requestId, timeCost, startDate, isFullScreen, nextAdStep);
        unifiedAd = new UnifiedInterstitialAD(activity, posId, adListener);
        // Set before loading starts, because onADReceive calls its show methods on this field.
        adListener.ad = unifiedAd;
        if (isFullScreen)
            unifiedAd.loadFullScreenAD();
        else
            unifiedAd.loadAD();
        // Unlike the other paths, this ad is tracked as soon as it is requested, so releaseAds()
        // destroys it even if no ad ever arrives.
        Ad ad = new Ad();
        ad.ad = unifiedAd;
        adList.add(ad);
    }

    /**
     * Requests a KS interstitial, turning posId into the long scene id with ValueUtils.getLong.
     * isRetry is true only when RetryLoadTask calls back in. That limits the init-and-retry in
     * onError to one attempt per original request.
     */
    public static void loadKsInterstitial(final boolean isRetry, final String timeCost, final String requestId, final String positionId, final String posId, final Activity activity, final AdManager.IInteractionAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        if (posId.isEmpty()) {
            Log.d("InteractionAd", "");
            if (nextAdStep != null) nextAdStep.loadNext();
            return;
        }
        final Date startDate = new Date();
        // Reset so this load's first error or show is tracked on its own.
        ksShown = false;
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(posId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialLoadListener(isRetry, activity, timeCost, requestId, positionId, posId, listener, nextAdStep, startDate));
    }

    /**
     * Walks every tracked ad. TT wrappers have their reference cleared, unified ads are destroyed,
     * and KS ads are only dropped when the list is cleared. Each step has its own try, so an
     * exception from one ad is logged and the loop goes on.
     */
    public static void releaseAds() {
        for (Ad ad : adList) {
            try {
                if (ad.ad instanceof TTFullScreenVideoAd) ad.ad = null;
            } catch (Exception ex) {
                Log.e("InteractionAd", ex.getMessage());
            }
            try {
                if (ad.ad instanceof UnifiedInterstitialAD) ((UnifiedInterstitialAD) ad.ad).destroy();
            } catch (Exception ex) {
                Log.e("InteractionAd", ex.getMessage());
            }
        }
        // Empties the list; the static unifiedAd field is left unchanged.
        adList.clear();
    }

    /**
     * Load callback for the TT path. It keeps the request context so that both its error branch
     * and the interaction listener it creates can report and call back.
     */
    static final class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

        final AdManagerHolder.NextAdStep nextAdStep;
        final AdManager.IInteractionAdLoadListener listener;
        final Activity activity;
        final String positionId;
        final String requestId;
        final String timeCost;
        final Date startDate;

        FullScreenVideoLoadListener(final AdManagerHolder.NextAdStep nextAdStep, final AdManager.IInteractionAdLoadListener listener, final Activity activity, final String positionId, final String requestId, final String timeCost, final Date startDate) {
            this.nextAdStep = nextAdStep;
            this.listener = listener;
            this.activity = activity;
            this.positionId = positionId;
            this.requestId = requestId;
            this.timeCost = timeCost;
            this.startDate = startDate;
        }

        /**
         * With a nextAdStep, the first error of this load advances the chain and later errors are
         * ignored. Without one, onAdFail fires only while reportedFlags[0] is still false. The
         * report is sent in every case. Example: code 1, msg "x", timeCost "10" and 350 ms elapsed
         * give reason "1:x" and time "10,1_350".
         */
        @Override
        public void onError(int code, String msg) {
            Log.d("InteractionAd", "loadInterstitialAD_1_onError_" + code + ":" + msg);
            if (nextAdStep != null) {
                if (!ttErrorCallbackSent) {
                    ttErrorCallbackSent = true;
                    nextAdStep.loadNext();
                }
            } else if (!reportedFlags[0]) {
                reportedFlags[0] = true;
                listener.onAdFail(code + ":" + msg);
            }
            AdFailReporter.report(activity, positionId, 1, "", code + ":" + msg, requestId, timeCost + "," + 1 + "_" + (new Date().getTime() - startDate.getTime()));
        }

        /**
         * Adds the ad to adList and attaches the interaction listener before the show call, so
         * show callbacks reach the app. It then shows the ad at once with the GAME_GIFT_BONUS
         * scene and a null scene string.
         */
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            Log.d("InteractionAd", "loadInterstitialAD_1_onFullScreenVideoAdLoad");
            Ad loadedAd = new Ad();
            loadedAd.ad = ad;
            adList.add(loadedAd);
            ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        @Override
        public void onFullScreenVideoCached() {
            Log.d("InteractionAd", "loadInterstitialAD_1_onFullScreenVideoCached");
        }

        /**
         * Passes TT playback events to the app listener. The parent load listener supplies the
         * request context.
         */
        static class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            final FullScreenVideoLoadListener loadListener;

            FullScreenVideoInteractionListener(final FullScreenVideoLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            /**
             * Exposure is forwarded only while BytedanceAdConfig.interactionCallbackSwitch is on,
             * but onVideoReady is always forwarded. The first-exposure report adds the elapsed
             * time with no separator: "10" and 350 ms give "10350".
             */
            @Override
            public void onAdShow() {
                Log.d("InteractionAd", "loadInterstitialAD_1_onAdShow");
                if (BytedanceAdConfig.interactionCallbackSwitch)
                    loadListener.listener.onAdExposure();
                if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    AdFailReporter.report(loadListener.activity, loadListener.positionId, 1, "", "", loadListener.requestId, loadListener.timeCost + "" + (new Date().getTime() - loadListener.startDate.getTime()));
                }
                loadListener.listener.onVideoReady();
            }

            /**
             * Click forwarding depends on the same switch. The first click across all paths is
             * reported through reportedFlags[2].
             */
            @Override
            public void onAdVideoBarClick() {
                Log.d("InteractionAd", "loadInterstitialAD_1_onAdVideoBarClick");
                if (BytedanceAdConfig.interactionCallbackSwitch)
                    loadListener.listener.onAdClicked();
                if (!reportedFlags[2]) {
                    reportedFlags[2] = true;
                    AdFailReporter.report(loadListener.activity, loadListener.positionId, 1, "", "", loadListener.requestId, loadListener.timeCost + "" + (new Date().getTime() - loadListener.startDate.getTime()));
                }
            }

            /**
             * Dismiss is always forwarded, whatever the switch says.
             */
            @Override
            public void onAdClose() {
                Log.d("InteractionAd", "loadInterstitialAD_1_onAdClose");
                loadListener.listener.onAdDismiss();
            }

            /**
             * Completion is also forwarded without checking the switch.
             */
            @Override
            public void onVideoComplete() {
                Log.d("InteractionAd", "loadInterstitialAD_1_onVideoComplete");
                loadListener.listener.onVideoComplete();
            }

            @Override
            public void onSkippedVideo() {
                Log.d("InteractionAd", "loadInterstitialAD_1_onSkippedVideo");
            }
        }
    }

    /**
     * Listener for the UnifiedInterstitialAD path, one per load. sdkId decides both the config
     * switch and the id sent in reports.
     */
    static final class UnifiedInterstitialListener implements UnifiedInterstitialADListener {
        final int sdkId;
        final AdManager.IInteractionAdLoadListener listener;
        final Activity activity;
        final String positionId;
        final String requestId;
        final String timeCost;
        final Date startDate;
        final boolean isFullScreen;
        final AdManagerHolder.NextAdStep nextAdStep;
        /** The ad this listener was made for; a later load replaces unifiedAd. */
        UnifiedInterstitialAD ad;

        UnifiedInterstitialListener(final int sdkId, final AdManager.IInteractionAdLoadListener listener, final Activity activity, final String positionId, final String requestId, final String timeCost, final Date startDate, final boolean isFullScreen, final AdManagerHolder.NextAdStep nextAdStep) {
            this.sdkId = sdkId;
            this.listener = listener;
            this.activity = activity;
            this.positionId = positionId;
            this.requestId = requestId;
            this.timeCost = timeCost;
            this.startDate = startDate;
            this.isFullScreen = isFullScreen;
            this.nextAdStep = nextAdStep;
        }

        /**
         * Shows with the call that matches how the load was made: showFullScreenAD after
         * loadFullScreenAD, and show after loadAD. The media listener is attached only after the
         * show call.
         */
        @Override
        public void onADReceive() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onADReceive");
            if (isFullScreen)
                ad.showFullScreenAD(activity);
            else
                ad.show();
            // 视频类型的插屏才设置视频回调
            if (ad.getAdPatternType() == 2) {
                ad.setMediaListener(new UnifiedVideoMediaListener(this));
            }
        }

        /**
         * Follows the same pattern as the TT error branch, guarded by unifiedErrorCallbackSent. In
         * the report, code and message are joined with no separator, and so are timeCost, sdkId
         * and elapsed time. Example: code 7, msg "x", "10", sdkId 2 and 350 ms give "7x" and
         * "102350".
         */
        @Override
        public void onNoAD(AdError error) {
            Log.d("InteractionAd", "loadInterstitialAD_2_onNoAD_" + error.getErrorCode() + ":" + error.getErrorMsg());
            if (nextAdStep != null) {
                if (!unifiedErrorCallbackSent) {
                    unifiedErrorCallbackSent = true;
                    nextAdStep.loadNext();
                }
            } else if (!reportedFlags[0]) {
                reportedFlags[0] = true;
                listener.onAdFail(error.getErrorCode() + ":" + error.getErrorMsg());
            }
            AdFailReporter.report(activity, positionId, sdkId, "", error.getErrorCode() + "" + error.getErrorMsg(), requestId, timeCost + "" + sdkId + "" + (new Date().getTime() - startDate.getTime()));
        }

        @Override
        public void onADOpened() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onADOpened");
        }

        /**
         * The config switch is chosen by sdkId and gates only the app callback. The first exposure
         * on any path also claims reportedFlags[0], which then blocks a later onAdFail.
         */
        @Override
        public void onADExposure() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onADExposure");
            if (sdkId == 2 ? GdtAdConfig.interactionCallbackSwitch : ChannelSixAdConfig.interactionCallbackSwitch)
                listener.onAdExposure();
            if (!reportedFlags[0]) {
                reportedFlags[0] = true;
                AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + (new Date().getTime() - startDate.getTime()));
            }
        }

        /**
         * Clicks use the same sdkId switch. The first click on any path claims reportedFlags[2].
         */
        @Override
        public void onADClicked() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onADClicked");
            if (sdkId == 2 ? GdtAdConfig.interactionCallbackSwitch : ChannelSixAdConfig.interactionCallbackSwitch)
                listener.onAdClicked();
            if (!reportedFlags[2]) {
                reportedFlags[2] = true;
                AdFailReporter.report(activity, positionId, sdkId, "", "", requestId, timeCost + "" + sdkId + "" + (new Date().getTime() - startDate.getTime()));
            }
        }

        @Override
        public void onADLeftApplication() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onADLeftApplication");
        }

        /**
         * Dismiss is forwarded without checking any switch.
         */
        @Override
        public void onADClosed() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onADClosed");
            listener.onAdDismiss();
        }

        @Override
        public void onVideoCached() {
            Log.d("InteractionAd", "loadInterstitialAD_2_onVideoCached");
        }

        /**
         * Video events for the unified path. Only ready, complete and error do anything; the rest
         * only log.
         */
        static class UnifiedVideoMediaListener implements UnifiedInterstitialMediaListener {
            final UnifiedInterstitialListener loadListener;

            UnifiedVideoMediaListener(final UnifiedInterstitialListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onVideoInit() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoLoading");
            }

            /**
             * Forwarded without checking the switch; duration is not used.
             */
            @Override
            public void onVideoReady(long duration) {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoReady");
                loadListener.listener.onVideoReady();
            }

            @Override
            public void onVideoStart() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPause");
            }

            /**
             * The only place that uses reportedFlags[1]. The app callback depends on the sdkId
             * switch, but the report does not.
             */
            @Override
            public void onVideoComplete() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoComplete");
                if (loadListener.sdkId == 2 ? GdtAdConfig.interactionCallbackSwitch : ChannelSixAdConfig.interactionCallbackSwitch)
                    loadListener.listener.onVideoComplete();
                if (!reportedFlags[1]) {
                    reportedFlags[1] = true;
                    AdFailReporter.report(loadListener.activity, loadListener.positionId, loadListener.sdkId, "", "", loadListener.requestId, loadListener.timeCost + "" + loadListener.sdkId + "" + (new Date().getTime() - loadListener.startDate.getTime()));
                }
            }

            /**
             * Uses the same guard as onNoAD, so at most one of the two advances the chain for a
             * load. This report uses separators: "10", sdkId 2 and 350 ms give "10,2_350", with
             * reason "code:msg".
             */
            @Override
            public void onVideoError(AdError error) {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoError_" + error.getErrorCode() + ":" + error.getErrorMsg());
                if (loadListener.nextAdStep != null) {
                    if (!unifiedErrorCallbackSent) {
                        unifiedErrorCallbackSent = true;
                        loadListener.nextAdStep.loadNext();
                    }
                } else if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    loadListener.listener.onAdFail(error.getErrorCode() + ":" + error.getErrorMsg());
                }
                AdFailReporter.report(loadListener.activity, loadListener.positionId, loadListener.sdkId, "", error.getErrorCode() + ":" + error.getErrorMsg(), loadListener.requestId, loadListener.timeCost + "," + loadListener.sdkId + "_" + (new Date().getTime() - loadListener.startDate.getTime()));
            }

            @Override
            public void onVideoPageOpen() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPageClose");
            }
        }
    }

    /**
     * KS load listener. It also keeps posId and isRetry, so RetryLoadTask can rebuild the same
     * request.
     */
    static final class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
        final boolean isRetry;
        final Activity activity;
        final String timeCost;
        final String requestId;
        final String positionId;
        final String posId;
        final AdManager.IInteractionAdLoadListener listener;
        final AdManagerHolder.NextAdStep nextAdStep;
        final Date startDate;

        KsInterstitialLoadListener(final boolean isRetry, final Activity activity, final String timeCost, final String requestId, final String positionId, final String posId, final AdManager.IInteractionAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep, final Date startDate) {
            this.isRetry = isRetry;
            this.activity = activity;
            this.timeCost = timeCost;
            this.requestId = requestId;
            this.positionId = positionId;
            this.posId = posId;
            this.listener = listener;
            this.nextAdStep = nextAdStep;
            this.startDate = startDate;
        }

        /**
         * On a first attempt that hits the retry code, it re-initialises KS and posts
         * RetryLoadTask on mainHandler 200 ms later. It then returns without calling loadNext,
         * onAdFail or the reporter. The retry runs with isRetry true, so a second such error goes
         * through the normal failure path.
         */
        @Override
        public void onError(int code, String msg) {
            Log.d("InteractionAd", "loadInterstitialAD_5_onError_" + code + ":" + msg);
            if (!isRetry) {
                // 错误码330004时初始化快手SDK并重试一次
                if (code == 330004) {
                    AdManagerHolder.initKs(activity);
                    AdManagerHolder.mainHandler.postDelayed(new RetryLoadTask(this), 200);
                    return;
                }
            }
            // ksShown guards loadNext here, so an error after onAdShow does not advance the chain.
            if (nextAdStep != null) {
                if (!ksShown) {
                    ksShown = true;
                    nextAdStep.loadNext();
                }
            } else if (!reportedFlags[0]) {
                reportedFlags[0] = true;
                listener.onAdFail(code + ":" + msg);
            }
            // The reason is code and message with no separator. The time is timeCost followed by
            // the elapsed milliseconds: "10" and 350 ms give "10350".
            AdFailReporter.report(activity, positionId, 5, "", code + "" + msg, requestId, timeCost + "" + (new Date().getTime() - startDate.getTime()));
        }

        @Override
        public void onRequestResult(int adNumber) {
            Log.d("InteractionAd", "loadInterstitialAD_5_onRequestResult");
        }

        /**
         * Only the first ad in the list is used. A null or empty list does nothing: no loadNext,
         * no onAdFail and no report.
         */
        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            Log.d("InteractionAd", "loadInterstitialAD_5_onInterstitialAdLoad");
            if (ads != null && ads.size() > 0) {
                KsInterstitialAd ksInterstitialAd = ads.get(0);
                Ad loadedAd = new Ad();
                loadedAd.ad = ksInterstitialAd;
                adList.add(loadedAd);
                //设置播放过程中的回调
                ksInterstitialAd.setAdInteractionListener(new KsInterstitialInteractionListener(this));
                //视频播放参数配置
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
                ksInterstitialAd.showInterstitialAd(activity, playConfig);
            }
        }

        /**
         * A Runnable, so the retry can be posted with a delay. It runs loadKsInterstitial again
         * with isRetry true. That resets ksShown and takes a new start time, so later elapsed
         * times count from the retry.
         */
        static class RetryLoadTask implements Runnable {
            final KsInterstitialLoadListener loadListener;

            RetryLoadTask(final KsInterstitialLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void run() {
                loadKsInterstitial(true, loadListener.timeCost, loadListener.requestId, loadListener.positionId, loadListener.posId, loadListener.activity, loadListener.listener, loadListener.nextAdStep);
            }
        }

        /**
         * One instance per shown KS ad, so its dismissed flag applies only to that ad.
         */
        static class KsInterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
            final KsInterstitialLoadListener loadListener;
            /** Close and page dismiss both end the ad; the app hears of it once. */
            private boolean dismissed;

            KsInterstitialInteractionListener(final KsInterstitialLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            /**
             * Click forwarding depends on KsAdConfig.interactionCallbackSwitch; the first click on
             * any path is reported.
             */
            @Override
            public void onAdClicked() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onAdClicked");
                if (KsAdConfig.interactionCallbackSwitch) loadListener.listener.onAdClicked();
                if (!reportedFlags[2]) {
                    reportedFlags[2] = true;
                    AdFailReporter.report(loadListener.activity, loadListener.positionId, 5, "", "", loadListener.requestId, loadListener.timeCost + "" + (new Date().getTime() - loadListener.startDate.getTime()));
                }
            }

            /**
             * Setting ksShown also stops any later error for this load from calling loadNext. The
             * first exposure on any path claims reportedFlags[0].
             */
            @Override
            public void onAdShow() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onAdShow");
                ksShown = true;
                if (KsAdConfig.interactionCallbackSwitch) loadListener.listener.onAdExposure();
                if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    AdFailReporter.report(loadListener.activity, loadListener.positionId, 5, "", "", loadListener.requestId, loadListener.timeCost + "" + (new Date().getTime() - loadListener.startDate.getTime()));
                }
            }

            @Override
            public void onAdClosed() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onAdClosed");
                if (!dismissed) {
                    dismissed = true;
                    loadListener.listener.onAdDismiss();
                }
            }

            @Override
            public void onPageDismiss() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onPageDismiss");
                if (!dismissed) {
                    dismissed = true;
                    loadListener.listener.onAdDismiss();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Log.d("InteractionAd", "loadInterstitialAD_5_onVideoPlayError");
            }

            /**
             * End of play is forwarded as onVideoComplete without checking KsAdConfig.
             */
            @Override
            public void onVideoPlayEnd() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onVideoPlayEnd");
                loadListener.listener.onVideoComplete();
            }

            /**
             * Start of play is forwarded as onVideoReady without checking KsAdConfig; the play
             * error handler above it only logs.
             */
            @Override
            public void onVideoPlayStart() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onVideoPlayStart");
                loadListener.listener.onVideoReady();
            }

            @Override
            public void onSkippedAd() {
                Log.d("InteractionAd", "loadInterstitialAD_5_onSkippedAd");
            }
        }
    }
}
