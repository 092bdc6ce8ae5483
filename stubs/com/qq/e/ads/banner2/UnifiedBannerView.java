// Stand-in for Tencent GDT's UnifiedBannerView: a load is received; a received banner on screen
// is exposed, and a tap is a click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean received;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        if (GDTADManager.ask("loadBanner", posId, listener::onNoAD)) {
            GDTADManager.main.post(() -> {
                received = true;
                listener.onADReceive();
                expose();
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (received && isAttachedToWindow()) {
            GDTADManager.calls.add("show " + posId);
            listener.onADExposure();
        }
    }

    /**
     * Does nothing here, where GDT's destroy releases the banner.
     */
    public void destroy() {
    }
}
