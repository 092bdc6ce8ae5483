/*
 * Loads one draw feed ad per call from ByteDance, GDT (or channel six) or Kuaishou, and puts its
 * view into the app's container. Failures, exposures and clicks go through AdEvents with the
 * shared drawFlags. ByteDance and GDT ads render first and are added on render success; Kuaishou's
 * view is added as soon as the ad loads. No list of loaded draw ads is kept here, so this class
 * destroys none of them.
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
import com.kwad.sdk.api.KsDrawAd;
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

import java.util.List;

/**
 * Draw (full-screen vertical video) feed ads of ByteDance, GDT (and channel six) and Kuaishou,
 * put into the app's container.
 */
public class DrawLoader {
    /**
     * Index 0 marks that a failure or exposure has been reported, index 2 that a click has.
     * Because it is static, every draw load shares it.
     */
    public static boolean[] drawFlags = {false, false, false};

    public static void loadTouTiaoDraw(final String timeCost, int width, final String requestId, final String positionId, String posId, final Activity activity, final ViewGroup adContainer, final AdManager.IDrawFeedAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // The width comes from the caller; the height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setExpressViewAcceptedSize(width, 0).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // ByteDance failures carry sdkId 1 and "code:msg"; for example, code 40006 with
                // msg "bad size" gives "40006:bad size".
                AdEvents.fail(drawFlags, activity, positionId, 1, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first returned ad is used.
                TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdEvents.clicked(drawFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.drawCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdEvents.shown(drawFlags, activity, positionId, 1, requestId, timeCost, BytedanceAdConfig.drawCallbackSwitch, listener);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces whatever the container held with the rendered view.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // Rendering leads to onRenderSuccess, which is where the view is added.
                ad.render();
            }
        });
    }

    public static void loadQqDraw(final int sdkId, final String timeCost, int width, final String requestId, final String positionId, String posId, final Activity activity, final ViewGroup adContainer, final AdManager.IDrawFeedAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // Chosen once per load: sdkId 2 uses GDT's draw switch and any other id uses channel
        // six's.
        final boolean callbackSwitch = sdkId == 2 ? GdtAdConfig.drawCallbackSwitch : ChannelSixAdConfig.drawCallbackSwitch;
        // Asks for an ad at the caller's width with automatic height; loadAD(1) requests a single
        // ad.
        new NativeExpressAD(activity, new ADSize(width, ADSize.AUTO_HEIGHT), posId, new NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                AdEvents.fail(drawFlags, activity, positionId, sdkId, error.getErrorCode() + ":" + error.getErrorMsg(), requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // Only the first view is rendered; it joins the container in onRenderSuccess.
                views.get(0).render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                // The sdkId the caller passed goes into the report, so GDT and channel six stay
                // apart on the server.
                AdEvents.shown(drawFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AdEvents.clicked(drawFlags, activity, positionId, sdkId, requestId, timeCost, callbackSwitch, listener);
            }
        }).loadAD(1);
    }

    public static void loadKsDraw(final String timeCost, int width, final String requestId, final String positionId, String posId, final Activity activity, final ViewGroup adContainer, final AdManager.IDrawFeedAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        // The Kuaishou scene takes a numeric slot id, so posId is converted with
        // ValueUtils.getLong.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(posId)).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                // sdkId 5 marks Kuaishou in reports.
                AdEvents.fail(drawFlags, activity, positionId, 5, code + ":" + msg, requestId, timeCost, listener, nextAdStep);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                // Only the first ad is used. Its interaction listener is set before its view is
                // built below.
                KsDrawAd ad = list.get(0);
                ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEvents.clicked(drawFlags, activity, positionId, 5, requestId, timeCost, KsAdConfig.drawCallbackSwitch, listener);
                    }

                    @Override
                    public void onAdShow() {
                        AdEvents.shown(drawFlags, activity, positionId, 5, requestId, timeCost, KsAdConfig.drawCallbackSwitch, listener);
                    }
                });
                // There is no render step here: the draw view is built from the activity and added
                // right away.
                adContainer.removeAllViews();
                adContainer.addView(ad.getDrawView(activity));
            }
        });
    }
}
