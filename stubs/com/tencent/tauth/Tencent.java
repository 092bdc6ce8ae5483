// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), which is not served: records each share
// request it is handed in `shares` (which share, the app id, the request's keys) and answers the
// request's listener as shared.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    public static final List<Share> shares = new ArrayList<>();
    private final String appId;

    /** One share request: "shareToQQ" or "shareToQzone", the app id, the request's keys. */
    public static class Share {
        public final String kind;
        public final String appId;
        public final Bundle params;

        Share(String kind, String appId, Bundle params) {
            this.kind = kind;
            this.appId = appId;
            this.params = params;
        }
    }

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    private void share(String kind, Bundle params, IUiListener listener) {
        shares.add(new Share(kind, appId, params));
        // Answers at once with a null response, where the SDK answers later, once QQ returns.
        if (listener != null) {
            listener.onComplete(null);
        }
    }
}
