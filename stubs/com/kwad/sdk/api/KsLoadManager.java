// Stand-in for Kuaishou's KsLoadManager: a load of a known slot calls back with one ad on the main
// thread, an unknown slot calls back onError.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (KsAdSDK.ask("loadInterstitialAd", scene, listener::onError)) {
            KsAdSDK.main.post(() -> {
                listener.onRequestResult(1);
                // Always a one-item list, while Kuaishou's load can deliver several ads.
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.posId)));
            });
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (KsAdSDK.ask("loadRewardVideoAd", scene, listener::onError)) {
            KsAdSDK.main.post(() -> {
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.posId)));
            });
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (KsAdSDK.ask("loadSplashScreenAd", scene, listener::onError)) {
            KsAdSDK.main.post(() -> listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId)));
        }
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (KsAdSDK.ask("loadFeedAd", scene, listener::onError)) {
            KsAdSDK.main.post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.posId))));
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (KsAdSDK.ask("loadDrawAd", scene, listener::onError)) {
            KsAdSDK.main.post(() -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.posId))));
        }
    }
}
