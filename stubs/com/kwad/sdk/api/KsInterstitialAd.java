// Stand-in for Kuaishou's KsInterstitialAd: a show plays through and the page is dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.calls.add("show " + posId);
        // Always plays through; onAdClicked, onSkippedAd, onAdClosed and onVideoPlayError never
        // fire here, though Kuaishou reports them.
        KsAdSDK.main.post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
