// Stand-in for the TopFlow SDK's entry point (com.liuguilin.topflowengine.openapi.TopFlowSDK):
// init records the app key and answers onSuccess at once; a reward video plays through at once.
package com.liuguilin.topflowengine.openapi;

import android.app.Application;

import android.app.Activity;

import com.liuguilin.topflowengine.impl.OnInitListener;
import com.liuguilin.topflowengine.impl.ad.IRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

public class TopFlowSDK {
    private static final TopFlowSDK instance = new TopFlowSDK();
    public static String appKey;
    /** The user ids reward videos were played for. */
    public static final List<String> rewardVideos = new ArrayList<>();

    public static TopFlowSDK getInstance() {
        return instance;
    }

    public void init(Application application, String key, OnInitListener listener) {
        appKey = key;
        listener.onSuccess();
    }

    /**
     * Plays a reward video at once: shown, reward verified, closed.
     */
    public void rewardVideo(Activity activity, String userId, boolean verify, IRewardVideoListener listener) {
        rewardVideos.add(userId);
        listener.onShow();
        listener.onRewardVerify(true, "");
        listener.onClose();
    }
}
