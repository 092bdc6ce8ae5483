// Stand-in for Tencent GDT's NativeExpressADView: render() succeeds; once on screen the view is
// exposed, and a tap is a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GDTADManager.calls.add("show " + posId);
        listener.onADExposure(this);
    }

    public void destroy() {
    }
}
