// Stand-in for ByteDance Pangle's TTSplashAd: its view reports the show once on screen, a tap as
// a click, and the end of its 5 s countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                TTAdSdk.calls.add("show " + codeId);
                listener.onAdShow(v, 1);
                TTAdSdk.main.postDelayed(() -> listener.onAdTimeOver(), 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
