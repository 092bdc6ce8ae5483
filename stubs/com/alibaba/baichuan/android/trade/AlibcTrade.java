// Stand-in for Alibaba Baichuan's AlibcTrade (com.alibaba.baichuan.android.trade): records each
// page the app opens (the URL, or "detail:" and the item id); a trade answers nothing, or, for a
// URL, onFailure when `failWith` is set.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlibcTrade {
    public static final List<String> opened = new ArrayList<>();
    /** A message to fail the next trades with; null answers nothing. */
    public static String failWith;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
            WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        opened.add(url);
        if (failWith != null) {
            callback.onFailure(-1, failWith);
        }
        return 0;
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
            WebViewClient webViewClient, WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        opened.add(bizCode + ":" + page.id);
        return 0;
    }
}
