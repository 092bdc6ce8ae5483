// Stand-in for the TopFlow SDK's entry point (com.liuguilin.topflowengine.openapi.TopFlowSDK):
// init records the app key and answers onSuccess at once. A reward video is recorded in
// rewardVideos (the user id and verify flag it was asked with, and whether it was verified) and
// plays as a watched video does: shown at once, verified (unless verifyReward is false) on the
// main loop's next turn, and closed a second later; with failWith set it fails with that message
// instead.
package com.liuguilin.topflowengine.openapi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.liuguilin.topflowengine.entity.ErrorMessage;
import com.liuguilin.topflowengine.impl.OnInitListener;
import com.liuguilin.topflowengine.impl.ad.IRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

public class TopFlowSDK {
    private static final TopFlowSDK instance = new TopFlowSDK();
    public static String appKey;
    /** Each reward video asked for: {user id, verify flag, verified}. */
    public static final List<Object[]> rewardVideos = new ArrayList<>();
    public static boolean verifyReward = true;
    public static String failWith;

    public static TopFlowSDK getInstance() {
        return instance;
    }

    public void init(Application application, String key, OnInitListener listener) {
        appKey = key;
        listener.onSuccess();
    }

    public void rewardVideo(Activity activity, String userId, boolean verify, IRewardVideoListener listener) {
        rewardVideos.add(new Object[]{userId, verify, failWith == null && verifyReward});
        if (failWith != null) {
            ErrorMessage error = new ErrorMessage();
            error.errorMessage = failWith;
            listener.onError(error);
            return;
        }
        listener.onShow();
        boolean verified = verifyReward;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onRewardVerify(verified, "");
            main.postDelayed(listener::onClose, 1000);
        });
    }
}
