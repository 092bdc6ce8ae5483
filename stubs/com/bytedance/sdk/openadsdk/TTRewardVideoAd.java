// Stand-in for ByteDance Pangle's TTRewardVideoAd: a show is shown, completes and verifies the reward
// on the main loop's next turn, and closes a second later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public int getRewardVideoAdType() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.calls.add("showRewardVideoAd " + codeId);
        TTAdSdk.main.post(() -> {
            listener.onAdShow();
            TTAdSdk.main.post(() -> {
                listener.onVideoComplete();
                // The amount and name are fixed here; Pangle passes those set for the slot.
                listener.onRewardVerify(true, 1, "", 0, "");
                TTAdSdk.main.postDelayed(listener::onAdClose, 1000);
            });
        });
    }
}
