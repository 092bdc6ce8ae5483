/*
 * Loads one feed ad per call from ByteDance, GDT (or channel six) or Kuaishou into the app's
 * container. Failures, exposures and clicks go to AdEvents under the shared feedFlags. ByteDance
 * and GDT ads are kept in a static list from load until release(), and they enter the container
 * only after rendering. Kuaishou feed ads are added straight away and are not kept in that list.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mirinor.ad_lib.config.BytedanceAdConfig;
import com.mirinor.ad_lib.config.ChannelSixAdConfig;
import com.mirinor.ad_lib.config.GdtAdConfig;
import com.mirinor.ad_lib.config.KsAdConfig;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.utils.ValueUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed (information-flow) ads of ByteDance, GDT (and channel six) and Kuaishou, put into the
 * app's container; release() destroys the ByteDance and GDT feed ads loaded so far.
 */
public class FeedLoader {
    /**
     * Index 0 marks a reported failure or exposure and index 2 a reported click. It is static, so
     * all feed loads share it.
     */
    public static boolean[] feedFlags = {false, false, false};
    /**
     * Mixes TTNativeExpressAd and NativeExpressADView entries, hence the Object type.
     */
    private static final List<Object> ads = new ArrayList<>();

    public static void release() {
        for (Object ad : ads) {
            // Any entry that is not a TTNativeExpressAd is cast to NativeExpressADView; only those
            // two types are added here.
            if (ad instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) ad).destroy();
            } else {
                ((NativeExpressADView) ad).destroy();
            }
        }
        // Cleared so that later calls do not destroy the same ads twice.
        ads.clear();
    }

    public static void loadTouTiaoFeed(final String timeCost, final String requestId, final String positionId, String posId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // Unlike the banner and draw loaders, this passes both the caller's width and height into
        // the accepted size.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setExpressViewAcceptedSize(width, height).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Reports sdkId 1 with "code:msg". A failure then either hands on to nextAdStep
                // or, when there is none, tells the app once.
                AdEvents.fail(feedFlags, activity, positionId, 1, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used. It is tracked before rendering, so release() can
                // destroy it even if rendering fails.
                TTNativeExpressAd ad = list.get(0);
                ads.add(ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdEvents.clicked(feedFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.feedCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdEvents.shown(feedFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.feedCallbackSwitch, listener);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces any earlier view, so the container holds only this feed ad.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // The view is added in onRenderSuccess, not here.
                ad.render();
            }
        });
    }

    public static void loadQqFeed(final int sdkId, final String timeCost, final String requestId, final String positionId, String posId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // sdkId 2 reads GDT's feed switch and any other id reads channel six's; the value is read
        // once per load.
        final boolean callbackSwitch = sdkId == 2 ? GdtAdConfig.feedCallbackSwitch : ChannelSixAdConfig.feedCallbackSwitch;
        // A positive height is used as given, otherwise the height is automatic. Height 250 gives
        // a 250-tall slot; height 0 or -1 gives ADSize.AUTO_HEIGHT.
        new NativeExpressAD(activity, new ADSize(width, height > 0 ? height : ADSize.AUTO_HEIGHT), posId, new NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                AdEvents.fail(feedFlags, activity, positionId, sdkId, error.getErrorCode() + ":" + error.getErrorMsg(), requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // Only the first view is kept and rendered. Tracking it first lets release()
                // destroy it whatever the render outcome.
                ads.add(views.get(0));
                views.get(0).render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // The rendered view replaces the container's previous content.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                // Exposure and click both use the switch fixed at load time.
                AdEvents.shown(feedFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AdEvents.clicked(feedFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }
        }).loadAD(1);
    }

    public static void loadKsFeed(final String timeCost, final String requestId, final String positionId, String posId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // posId is turned into the long that the Kuaishou scene needs.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(posId)).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // sdkId 5 marks Kuaishou in the report.
                AdEvents.fail(feedFlags, activity, positionId, 5, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // Only the first ad is used. It is not added to the list, so release() leaves it
                // alone.
                KsFeedAd ad = list.get(0);
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEvents.clicked(feedFlags, activity, positionId, 5, requestId, timeCost, KsAdConfig.feedCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShow() {
                        AdEvents.shown(feedFlags, activity, positionId, 5, requestId, timeCost, KsAdConfig.feedCallbackSwitch, listener);
                    }
                });
                // There is no render callback here: the feed view is built and swapped in as soon
                // as the ad loads.
                adContainer.removeAllViews();
                adContainer.addView(ad.getFeedView(activity));
            }
        });
    }
}
