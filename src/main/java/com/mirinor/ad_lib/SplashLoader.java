/*
 * Loads one splash ad per call from ByteDance, GDT (or channel six) or Kuaishou into the app's
 * container. Failures and clicks go through AdEvents with the shared splashFlags. Exposures go
 * through the local shown(), which first records a success in AdManagerHolder.splashResults. Each
 * vendor's end signal (time over, dismissed, show end) becomes onAdDismiss. A Kuaishou load
 * failing with code 330004 re-initialises that SDK and retries once.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.utils.ValueUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Splash ads of ByteDance, GDT (and channel six) and Kuaishou, shown in the app's container. A
 * shown ad counts for AdManagerHolder's splash watchdog; a failed one hands on to the next source.
 */
public class SplashLoader {
    /**
     * Index 0 marks a reported failure or exposure and index 2 a reported click. It is static, so
     * all splash loads share it.
     */
    public static boolean[] splashFlags = {false, false, false};

    public static void loadTouTiaoSplash(final String timeCost, final String requestId, final String positionId, String posId, final Activity activity, final ViewGroup adContainer, final AdManager.ISplashAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // The accepted size is the container's current size, so the container must already be laid
        // out; before layout, getWidth() and getHeight() return 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adContainer.getWidth(), adContainer.getHeight()).build();
        // The trailing 3000 passed after the listener is the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Reports sdkId 1 with "code:msg", then hands on to nextAdStep or tells the app
                // once.
                AdEvents.fail(splashFlags, activity, positionId, 1, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdEvents.clicked(splashFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.splashCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Uses the local shown(), so the exposure is also counted in
                        // splashResults.
                        shown(activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.splashCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdTimeOver() {
                        // The end of the countdown is passed to the app as a dismissal.
                        listener.onAdDismiss();
                    }
                });
                // The splash view is swapped into the container as soon as the ad loads.
                adContainer.removeAllViews();
                adContainer.addView(ad.getSplashView());
            }
        }, 3000);
    }

    public static void loadQqSplash(final int sdkId, final String timeCost, final String requestId, final String positionId, String posId, final Activity activity, ViewGroup adContainer, final View bottomContainer, int overrideTimeout, boolean allowOverrideTimeout, final AdManager.ISplashAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // Chosen once: sdkId 2 reads GDT's splash switch and any other id reads channel six's.
        final boolean callbackSwitch = sdkId == 2 ? GdtAdConfig.splashCallbackSwitch : ChannelSixAdConfig.splashCallbackSwitch;
        // The timeout is overrideTimeout only when overriding is allowed and the value is
        // positive, otherwise 3000. Allowed with 5000 gives 5000; allowed with 0 gives 3000; not
        // allowed with 5000 gives 3000.
        SplashAD splashAD = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                listener.onAdDismiss();
            }

            @Override
            public void onNoAD(AdError error) {
                AdEvents.fail(splashFlags, activity, positionId, sdkId, error.getErrorCode() + ":" + error.getErrorMsg(), requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onADPresent() {
                // The optional bottom view is revealed only when the ad actually presents; null
                // means there is no bottom view.
                if (bottomContainer != null) {
                    bottomContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onADClicked() {
                AdEvents.clicked(splashFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Countdown ticks go to the app unchanged and unconditionally.
                listener.onADTick(millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                shown(activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }
        }, allowOverrideTimeout && overrideTimeout > 0 ? overrideTimeout : 3000);
        // The GDT SDK both fetches and shows the ad in the given container; no view is added here.
        splashAD.fetchAndShowIn(adContainer);
    }

    public static void loadKsSplash(final boolean isRetry, final String timeCost, final String requestId, final String positionId, final String posId, final Activity activity, final ViewGroup adContainer, final AdManager.ISplashAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // posId is converted to the long that the Kuaishou scene needs.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(posId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // This applies only on the first attempt and only for this code. The SDK is
                // initialised again and the same load is retried 200 ms later on the main handler
                // with isRetry true, so a second failure takes the normal failure path.
                if (!isRetry && code == 330004) {
                    AdManagerHolder.initKs(activity);
                    AdManagerHolder.mainHandler.postDelayed(() -> loadKsSplash(true, timeCost, requestId, positionId, posId, activity, adContainer, listener, nextAdStep), 200);
                    // Returning here skips the fail report and the hand-on for the first attempt.
                    return;
                }
                // sdkId 5 marks Kuaishou in the report.
                AdEvents.fail(splashFlags, activity, positionId, 5, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                adContainer.removeAllViews();
                // The interaction listener is passed into getView, so events are wired when the
                // view is built.
                adContainer.addView(ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEvents.clicked(splashFlags, activity, positionId, 5, requestId, timeCost, KsAdConfig.splashCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShowStart() {
                        shown(activity, positionId, 5, requestId, timeCost, KsAdConfig.splashCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShowEnd() {
                        // The end of the show is passed to the app as a dismissal.
                        listener.onAdDismiss();
                    }
                }));
            }
        });
    }

    /**
     * Adds true to splashResults on every call, repeated exposures included, while AdEvents.shown
     * reports only once while splashFlags[0] is clear.
     */
    private static void shown(Activity activity, String positionId, int sdkId, String requestId, String timeCost, boolean callbackSwitch, AdManager.ISplashAdLoadListener listener) {
        AdManagerHolder.splashResults.add(true);
        AdEvents.shown(splashFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
    }
}
