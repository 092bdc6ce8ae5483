package com.solraro.ys.ran.communication;

import android.app.Activity;

/**
 * Shares a web link to QQ or QQ空间 through QQ's own share screen.
 */
public class TencentManger {
    private static final String PACKAGE = "com.tencent.mobileqq";

    public interface ShareListener {
        void onShare();
    }

    public static void shareQQ(String url, String title, String desc, String imageUrl, Activity activity, ShareListener listener) {
        WechatManger.share(PACKAGE, "QQ", title, desc, url);
        if (listener != null) {
            listener.onShare();
        }
    }

    public static void shareToQzone(String url, String title, String desc, String imageUrl, Activity activity, ShareListener listener) {
        shareQQ(url, title, desc, imageUrl, activity, listener);
    }
}
