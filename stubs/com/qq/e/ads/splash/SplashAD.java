// Stand-in for Tencent GDT's SplashAD: fetchAndShowIn puts a view in the container that, once on
// screen, presents, is exposed, ticks and is dismissed after 5 s; a tap is a click.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * timeout is ignored here; the GDT SDK answers onNoAD when the fetch takes longer.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int timeout) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (!GDTADManager.ask("fetchAndShowIn", posId, listener::onNoAD)) {
            return;
        }
        FrameLayout view = new FrameLayout(activity);
        view.setOnClickListener(v -> listener.onADClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                GDTADManager.calls.add("show " + posId);
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(5000);
                GDTADManager.main.postDelayed(listener::onADDismissed, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        GDTADManager.main.post(() -> container.addView(view));
    }
}
