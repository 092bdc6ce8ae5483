/*
 * Loads GDT (or channel six) self-rendered ad data and hands the whole list to the app, reporting
 * the first load or a failure to the ad server. The app later calls showNativeAd with one ad and
 * its own views to bind them. Every loaded ad is kept until release(). Exposure and click go
 * straight to the app's show listener, with no report and no callback switch.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.view.View;

import com.mirinor.ad_lib.report.AdFailReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.NativeShowRequest;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Self-rendered ads of GDT (and channel six): a load hands the ad data to the app, which lays it
 * out and shows it through showNativeAd; release() destroys the ads loaded so far.
 */
public class NativeLoader {
    /**
     * Only index 0 is used here, and load and failure share it. Once a load has been reported, a
     * later failure without a next step no longer reaches the app, and the other way round.
     */
    public static boolean[] nativeFlags = {false, false, false};
    private static final List<NativeUnifiedADData> ads = new ArrayList<>();

    /**
     * Destroys every tracked ad, then clears the list so that none is destroyed twice.
     */
    public static void release() {
        for (NativeUnifiedADData ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }

    public static void loadQqNative(final int sdkId, final String timeCost, final String requestId, final String positionId, String posId, int width, final Activity activity, final AdManager.INativeAdLoadListener listener, final AdManagerHolder.NextAdStep nextAdStep) {
        new NativeUnifiedAD(activity, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Tracks all returned ads, not only the first, since the app receives the full
                // list.
                ads.addAll(list);
                if (!nativeFlags[0]) {
                    nativeFlags[0] = true;
                    // Reported as "load", and only while nativeFlags[0] is still clear. The list
                    // still goes to the app on every load.
                    AdFailReporter.report(activity, positionId, sdkId, "load", "", requestId, timeCost);
                }
                listener.onAdLoaded(list);
            }

            @Override
            public void onNoAD(AdError error) {
                // The same steps as AdEvents.fail, written out here with nativeFlags: always
                // report, then either hand on or notify the app once.
                String msg = error.getErrorCode() + ":" + error.getErrorMsg();
                AdFailReporter.report(activity, positionId, sdkId, "fail", msg, requestId, timeCost);
                if (nextAdStep != null) {
                    nextAdStep.loadNext();
                } else if (!nativeFlags[0]) {
                    nativeFlags[0] = true;
                    listener.onAdFail(msg);
                }
            }
        }).loadData(1);
    }

    /**
     * Binds the ad to the app's container: the video area when the ad is to play as video,
     * otherwise its image, which then takes the clicks.
     */
    public static void showNativeAd(Activity activity, NativeUnifiedADData ad, NativeShowRequest request, NativeAdContainer adView, View imageView, MediaView mediaView, boolean renderVideo, final AdManager.INativeAdShowListener listener) {
        // Video is used only when it is asked for and a MediaView exists; renderVideo true with a
        // null mediaView falls back to the image.
        boolean video = renderVideo && mediaView != null;
        if (mediaView != null) {
            mediaView.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        // imageView is always touched, so it must not be null; it is hidden only in the video
        // case.
        imageView.setVisibility(video ? View.GONE : View.VISIBLE);
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                listener.onAdExposure();
            }

            @Override
            public void onADClicked() {
                listener.onAdClicked();
            }
        });
        // The one visible view, video or image, is the only clickable view passed to bindAdToView.
        ad.bindAdToView(activity, adView, null, Collections.singletonList(video ? mediaView : imageView));
    }
}
