// Stand-in for Tencent GDT's UnifiedInterstitialAD: a load is received, a show is opened, exposed
// and closed; the stand-in's interstitials are pictures (pattern 1), so no video callbacks.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (GDTADManager.ask("loadAD", posId, listener::onNoAD)) {
            GDTADManager.main.post(listener::onADReceive);
        }
    }

    public void loadFullScreenAD() {
        if (GDTADManager.ask("loadFullScreenAD", posId, listener::onNoAD)) {
            GDTADManager.main.post(listener::onADReceive);
        }
    }

    public void show() {
        showFullScreenAD(null);
    }

    public void showFullScreenAD(Activity activity) {
        GDTADManager.calls.add("show " + posId);
        GDTADManager.main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public int getAdPatternType() {
        return 1;
    }

    /**
     * The media listener is dropped, so no video callbacks ever arrive, whereas GDT reports them
     * for video interstitials.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void destroy() {
    }
}
