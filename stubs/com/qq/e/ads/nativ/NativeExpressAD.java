// Stand-in for Tencent GDT's NativeExpressAD (feed and draw): a load of a known slot gives views.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * This stub ignores the size argument, whereas GDT lays out the express ad views at the given
     * ADSize.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        if (GDTADManager.ask("loadNativeExpressAD", posId, listener::onNoAD)) {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, posId, listener));
            }
            GDTADManager.main.post(() -> listener.onADLoaded(views));
        }
    }
}
