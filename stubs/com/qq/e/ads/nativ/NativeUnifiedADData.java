// Stand-in for Tencent GDT's NativeUnifiedADData: once bound to a container on screen the ad is
// exposed, and a tap on a click view is a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;

import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * params is ignored here; the GDT SDK places the ad logo by it.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        GDTADManager.calls.add("bindAdToView " + posId);
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onADClicked());
        }
        GDTADManager.main.post(() -> {
            if (container.isAttachedToWindow()) {
                listener.onADExposed();
            }
        });
    }

    public void destroy() {
    }
}
