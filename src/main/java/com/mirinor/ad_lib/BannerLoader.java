/*
 * Loads one banner per call from the ByteDance or GDT SDK into the app's container. Each failure,
 * exposure and click goes to AdEvents with the shared bannerFlags, so a failure can hand on to the
 * next source and each report goes out once. Every banner object created is kept in a static list
 * until release() destroys them all and empties it.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.mob.AdManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner ads of ByteDance and GDT (and channel six), put into the app's container; release()
 * destroys the banners loaded so far.
 */
public class BannerLoader {
    /**
     * Index 0 marks that a failure or exposure has been reported, index 2 that a click has; index
     * 1 is left alone here. Static and public, so every banner load shares these flags.
     */
    public static boolean[] bannerFlags = {false, false, false};
    /**
     * Typed as Object because it mixes TTNativeExpressAd and UnifiedBannerView entries.
     */
    private static final List<Object> ads = new ArrayList<>();

    public static void release() {
        for (Object ad : ads) {
            // Anything that is not a TTNativeExpressAd is cast to UnifiedBannerView; those are the
            // only two types this class adds.
            if (ad instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) ad).destroy();
            } else {
                ((UnifiedBannerView) ad).destroy();
            }
        }
        // Emptied after destroying, so a second release() does not destroy the same ads again.
        ads.clear();
    }

    public static void loadTouTiaoBanner(final String timeCost, final String requestId, final String positionId, String posId, int width, final Activity activity, final ViewGroup adContainer, final AdManager.IBannerAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // Only the width comes from the caller; the height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setExpressViewAcceptedSize(width, 0).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // sdkId 1 marks ByteDance in reports; code 20001 with msg "no fill" becomes
                // "20001:no fill".
                AdEvents.fail(bannerFlags, activity, positionId, 1, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad of the returned list is used.
                TTNativeExpressAd ad = list.get(0);
                // Tracked before rendering, so release() destroys it even if rendering never
                // succeeds.
                ads.add(ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdEvents.clicked(bannerFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.bannerCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdEvents.shown(bannerFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.bannerCallbackSwitch, listener);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clears the container first, so a newly rendered banner replaces any
                        // earlier view instead of stacking on it.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // The view reaches the container only once onRenderSuccess fires.
                ad.render();
            }
        });
    }

    public static void loadQqBanner(final int sdkId, final String timeCost, final String requestId, final String positionId, String posId, final Activity activity, final ViewGroup adContainer, final AdManager.IBannerAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // sdkId 2 reads GDT's switch and any other id reads channel six's. The value is fixed at
        // load time, so later config changes do not affect this banner.
        final boolean callbackSwitch = sdkId == 2 ? GdtAdConfig.bannerCallbackSwitch : ChannelSixAdConfig.bannerCallbackSwitch;
        UnifiedBannerView banner = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // The banner view was added before loading, so on no-fill it is removed rather
                // than left in place.
                adContainer.removeAllViews();
                AdEvents.fail(bannerFlags, activity, positionId, sdkId, error.getErrorCode() + ":" + error.getErrorMsg(), requestId, timeCost, listener, nextAdStep);
            }

            // Nothing to do on receive: the banner view is already in the container.
            @Override
            public void onADReceive() {
            }

            @Override
            public void onADExposure() {
                AdEvents.shown(bannerFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }

            @Override
            public void onADClicked() {
                AdEvents.clicked(bannerFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }

            @Override
            public void onADClosed() {
                // Closing clears the container and tells the app, with no report to the ad server.
                adContainer.removeAllViews();
                listener.onAdDismiss();
            }
        });
        // Unlike the ByteDance path, the GDT view is tracked and placed in the container before
        // loadAD() is called.
        ads.add(banner);
        adContainer.removeAllViews();
        adContainer.addView(banner);
        banner.loadAD();
    }
}
