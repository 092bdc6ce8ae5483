// Stand-in for the TopFlow SDK's entry point (com.liuguilin.topflowengine.openapi.TopFlowSDK):
// init records the app key and answers onSuccess at once. Each rewardVideo call is recorded in
// `rewardVideos` (its user id and verify flag) and plays through at once: shown, the reward
// verified as `rewardVerified` says (true until a test sets false), closed; while a test sets
// `videoError`, the video fails with it instead.
package com.liuguilin.topflowengine.openapi;

import android.app.Activity;
import android.app.Application;

import com.liuguilin.topflowengine.entity.ErrorMessage;
import com.liuguilin.topflowengine.impl.OnInitListener;
import com.liuguilin.topflowengine.impl.ad.IRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

public class TopFlowSDK {
    private static final TopFlowSDK instance = new TopFlowSDK();
    public static String appKey;
    public static final List<RewardVideo> rewardVideos = new ArrayList<>();
    public static boolean rewardVerified = true;
    public static ErrorMessage videoError;

    /** One rewardVideo call: the user id and the verify flag the app passed. */
    public static class RewardVideo {
        public final String userId;
        public final boolean verify;

        RewardVideo(String userId, boolean verify) {
            this.userId = userId;
            this.verify = verify;
        }
    }

    public static TopFlowSDK getInstance() {
        return instance;
    }

    public void init(Application application, String key, OnInitListener listener) {
        appKey = key;
        listener.onSuccess();
    }

    public void rewardVideo(Activity activity, String userId, boolean verify, IRewardVideoListener listener) {
        rewardVideos.add(new RewardVideo(userId, verify));
        if (videoError != null) {
            listener.onError(videoError);
            return;
        }
        listener.onShow();
        listener.onRewardVerify(rewardVerified, "");
        listener.onClose();
    }
}
