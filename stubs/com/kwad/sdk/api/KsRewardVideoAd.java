// Stand-in for Kuaishou's KsRewardVideoAd: a show starts, ends and verifies the reward on the main
// loop's next turn, and closes a second later.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    private final long posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onPageDismiss();

        void onRewardVerify();

        void onAdClicked();
    }

    /**
     * Always true here; Kuaishou answers false once the loaded ad has expired.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.calls.add("show " + posId);
        KsAdSDK.main.post(() -> {
            listener.onVideoPlayStart();
            KsAdSDK.main.post(() -> {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                KsAdSDK.main.postDelayed(listener::onPageDismiss, 1000);
            });
        });
    }
}
