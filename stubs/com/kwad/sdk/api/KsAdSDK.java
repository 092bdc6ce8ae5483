// Stand-in for Kuaishou's KsAdSDK (com.kwad.sdk.api), which is not served: it records what the app
// asks and answers on the main thread; a load of a slot the app does not own fails.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KsAdSDK {
    /** What the app asked, in order: "init appId", "loadRewardVideoAd posId", "show posId". */
    public static final List<String> calls = new ArrayList<>();
    /** Slot ids the app owns on the vendor's side. */
    public static final Set<Long> slots = new HashSet<>();
    public static SdkConfig config;
    static final Handler main = new Handler(Looper.getMainLooper());

    interface Error {
        void onError(int code, String msg);
    }

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        calls.add("init " + config.appId);
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    /** Records a load; answers an error for an unknown slot (or before init) and then says no. */
    static boolean ask(String what, KsScene scene, Error error) {
        calls.add(what + " " + scene.posId);
        if (config != null && slots.contains(scene.posId)) {
            return true;
        }
        main.post(() -> error.onError(40003, "没有广告:" + scene.posId));
        return false;
    }
}
