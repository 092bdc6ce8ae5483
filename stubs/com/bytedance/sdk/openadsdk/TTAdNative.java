// Stand-in for ByteDance Pangle's TTAdNative: a load of a known slot calls back loaded on the
// main thread, an unknown slot calls back onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * Loaded and cached are reported back to back in one posted task, with no video download
     * between them as in Pangle's SDK.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TTAdSdk.ask("loadFullScreenVideoAd", slot, listener::onError)) {
            TTAdSdk.main.post(() -> {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
                listener.onFullScreenVideoCached();
            });
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TTAdSdk.ask("loadRewardVideoAd", slot, listener::onError)) {
            TTAdSdk.main.post(() -> {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId));
                listener.onRewardVideoCached();
            });
        }
    }

    /**
     * The timeout is ignored here, so a splash load never times out, unlike Pangle's SDK, which
     * gives up on a load that runs past it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (TTAdSdk.ask("loadSplashAd", slot, listener::onError)) {
            TTAdSdk.main.post(() -> listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId)));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("loadBannerExpressAd", slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("loadNativeExpressAd", slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("loadExpressDrawFeedAd", slot, listener);
    }

    private void loadExpress(String what, AdSlot slot, NativeExpressAdListener listener) {
        if (TTAdSdk.ask(what, slot, listener::onError)) {
            TTAdSdk.main.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot.codeId))));
        }
    }
}
