// Stand-in for ByteDance Pangle's TTAdSdk (com.bytedance.sdk.openadsdk), which is not served:
// it keeps the config it was given, records what the app asks and answers on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TTAdSdk {
    /** What the app asked, in order: "init appId", "loadRewardVideoAd codeId", "show codeId". */
    public static final List<String> calls = new ArrayList<>();
    /** Slot (code) ids the app owns on the vendor's side; a load of any other slot fails. */
    public static final Set<String> slots = new HashSet<>();
    public static TTAdConfig config;
    static final Handler main = new Handler(Looper.getMainLooper());

    interface Error {
        void onError(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        calls.add("init " + config.appId);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Records a load; answers an error for an unknown slot (or before init) and then says no. */
    static boolean ask(String what, AdSlot slot, Error error) {
        calls.add(what + " " + slot.codeId);
        if (config != null && slots.contains(slot.codeId)) {
            return true;
        }
        main.post(() -> error.onError(40006, "广告位不存在:" + slot.codeId));
        return false;
    }
}
