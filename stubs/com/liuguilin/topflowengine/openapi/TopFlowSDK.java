// Stand-in for the TopFlow SDK's entry point (com.liuguilin.topflowengine.openapi.TopFlowSDK):
// init records the app key and answers onSuccess at once; a reward video plays through at once.
package com.liuguilin.topflowengine.openapi;

import android.app.Activity;
import android.app.Application;

import com.liuguilin.topflowengine.impl.OnInitListener;
import com.liuguilin.topflowengine.impl.ad.IRewardVideoListener;

public class TopFlowSDK {
    private static final TopFlowSDK instance = new TopFlowSDK();
    public static String appKey;

    public static TopFlowSDK getInstance() {
        return instance;
    }

    public void init(Application application, String key, OnInitListener listener) {
        appKey = key;
        listener.onSuccess();
    }

    public void rewardVideo(Activity activity, String userId, boolean verify, IRewardVideoListener listener) {
        listener.onShow();
        listener.onRewardVerify(true, "");
        listener.onClose();
    }
}
