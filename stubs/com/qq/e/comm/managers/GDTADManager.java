// Stand-in for Tencent GDT's GDTADManager (com.qq.e), which is not served: it records what the
// app asks and answers on the main thread; a load of a slot the app does not own fails.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GDTADManager {
    /** What the app asked, in order: "initWith appId", "loadAD posId", "show posId". */
    public static final List<String> calls = new ArrayList<>();
    /** Slot ids the app owns on the vendor's side. */
    public static final Set<String> slots = new HashSet<>();
    public static final Handler main = new Handler(Looper.getMainLooper());
    private static final GDTADManager instance = new GDTADManager();
    public String appId;

    public interface NoAd {
        void onNoAD(AdError error);
    }

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        calls.add("initWith " + appId);
        return true;
    }

    /** Records a load; answers onNoAD for an unknown slot (or before init) and then says no. */
    public static boolean ask(String what, String posId, NoAd noAd) {
        calls.add(what + " " + posId);
        if (instance.appId != null && slots.contains(posId)) {
            return true;
        }
        main.post(() -> noAd.onNoAD(new AdError(5004, "没有广告:" + posId)));
        return false;
    }
}
