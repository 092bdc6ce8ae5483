/*
 * Hosts an H5 game page in a WebView and bridges it to rewarded-video ads. onCreate inflates the
 * layout, configures the WebView, installs its clients and loads a launch URL built from the
 * subclass getters. Page JavaScript calls the IadBridge object registered as jriad, which forwards
 * to showRewardVideoAd; that starts an AdManager rewarded video and reports each ad event back to
 * the page by evaluating a global JavaScript function on the UI thread. The webView field is
 * shared by all these paths and set to null in onDestroy, which is why each of the four page
 * callbacks checks it first.
 */
package com.mirinor.mob.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.R;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.utils.ValueUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebActivity extends AppCompatActivity {
    private static String TAG = "BaseWebActivity";

    /**
     * True from the moment showRewardVideoAd starts a request until the ad fails or is closed;
     * while true, further show requests are refused with a toast instead of starting a second ad.
     */
    private boolean adLoading = false;

    /**
     * Close button from the layout; its click listener in onCreate finishes the activity.
     */
    public ImageView imageView;

    private boolean handleUrlOverride(Context context, WebView webView, String url, Map<String, String> headers) {
        Log.d("shouldOverrideUrl", url);
        if (!isUrl(url)) {
            handleIntent(context, url);
            return true;
        }
        // A fresh map is used so the request's own header map is not modified; with null headers
        // only sdkver is sent.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        if (headers != null) {
            extraHeaders.putAll(headers);
        }
        extraHeaders.put("sdkver", "1.0.0");
        webView.loadUrl(url, extraHeaders);
        return true;
    }

    private void setupWebViewClients() {
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Request-based overload called on newer platform versions; it reads the URL and
            // headers from the request.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = String.valueOf(request.getUrl());
                    Map<String, String> headers = request.getRequestHeaders();
                    return BaseWebActivity.this.handleUrlOverride(view.getContext(), view, url, headers);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    return true;
                }
            }

            // String-only overload used by older platform versions, which have no request headers
            // to pass on.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseWebActivity.this.handleUrlOverride(view.getContext(), view, url, null);
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (BaseWebActivity.this.progressBar != null) {
                    if (newProgress == 100) {
                        BaseWebActivity.this.progressBar.setVisibility(View.GONE);
                    } else {
                        BaseWebActivity.this.progressBar.setVisibility(View.VISIBLE);
                        BaseWebActivity.this.progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    private void configureWebSettings() {
        WebSettings webSettings = this.webView.getSettings();
        // The two suffixes are appended with no separator, so a base agent "X" becomes
        // "XHQWebviewjriad-1.0.0"; the page can detect this container from that text.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "HQWebview");
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "jriad-1.0.0");

        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Lets ad and game media start without a tap; the setter is guarded for API 17 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);

        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);

        // Exposes IadBridge to page scripts as window.jriad; JavaScript must be enabled above for
        // the page to reach it.
        this.webView.addJavascriptInterface(new IadBridge(), "jriad");
    }

    /**
     * Query values are joined in a fixed order: appSecret, appId, channelId, appUserId, gameAppId.
     */
    private void loadLaunchUrl() {
        // Calls the subclass getters, so a subclass must be able to answer them before any of its
        // own onCreate code that follows super.onCreate.
        String url = "https://h5.example/games/launch/?appSecret=" + getAppSecret() + "&appId=" + getAppId()
                + "&channelId=" + getChannelId() + "&appUserId=" + getAppUserId()
                + "&gameAppId=" + getGameAppId();
        this.webView.loadUrl(url);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a_webView_iv, web_webView and web_progressbar; the ids are
        // looked up right after inflation.
        setContentView(R.layout.layout_base_webview);

        this.imageView = this.findViewById(R.id.a_webView_iv);

        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.this.finish();
            }
        });

        this.webView = this.findViewById(R.id.web_webView);
        this.progressBar = this.findViewById(R.id.web_progressbar);

        // Settings and clients are applied before the first load so the launch page already sees
        // the user agent, the bridge and the URL override.
        if (this.webView != null) {
            this.configureWebSettings();
            this.setupWebViewClients();
        }

        this.loadLaunchUrl();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clients are detached before destroy so no page or progress events reach this finishing
        // activity, and the field is nulled so queued page callbacks skip their work.
        if (this.webView != null) {
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.destroy();
            this.webView = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and finishes the activity only when there is
        // nothing left; true marks the key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                this.finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onPause() {
        super.onPause();
        // Keeps the WebView's pause state in step with the activity.
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    protected void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    public WebView webView;
    private ProgressBar progressBar;

    /**
     * Default values that a subclass may override; getChannelId, getAppUserId and getAdId have no
     * default and must be supplied.
     */
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    /**
     * Ad slot id passed to AdManager for each rewarded video.
     */
    public abstract String getAdId();

    public abstract String getChannelId();

    public abstract String getAppUserId();

    public String getGameAppId() {
        return "9";
    }

    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    /**
     * Returns true only when some installed activity can open the URI; parse or launch exceptions
     * are logged and give false.
     */
    public static boolean handleIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isUrl(String url) {
        return !isNullOrEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }


    /**
     * Methods marked JavascriptInterface are called from page scripts on a WebView worker thread,
     * not the UI thread, and exceptions are swallowed so a bad payload never reaches the page.
     */
    public class IadBridge {
        @JavascriptInterface
        public void loadRewardVideoAd(String args) {
            Log.d("BaseWebActivity_IadBridge", "loadRewardVideoAd: " + args);
            try {
                BaseWebActivity.this.loadRewardVideoAd(args);
            } catch (Exception ignored) {
            }
        }

        @JavascriptInterface
        public void showRewardVideoAd(String args) {
            Log.d("BaseWebActivity_IadBridge", "showRewardVideoAd: " + args);
            try {
                BaseWebActivity.this.showRewardVideoAd(args);
            } catch (Exception ignored) {
            }
        }
    }

    public void loadRewardVideoAd(String args) {
        Map<String, Object> jsonToMap = JSON.parseObject(args, Map.class);
        ValueUtils.getInt(jsonToMap.get("placeId"));
    }

    /**
     * Hops to the UI thread because WebView calls must run there. With placeId 3 and success it
     * runs javascript:loadRewardVideoAdCallBack({"placeId":3,"status":0,"errorCode":0}); the page
     * must define that global function, and its return value is ignored.
     */
    public void loadRewardVideoAdCallBack(int placeId, int status, int errorCode) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have been destroyed between posting and running; onDestroy
                    // nulls webView, so this returns quietly.
                    if (BaseWebActivity.this.webView == null) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("placeId", placeId);
                        json.put("status", status);
                        json.put("errorCode", errorCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String args = json.toString();
                    Log.d(TAG, "call loadRewardVideoAdCallBack(" + args + ")");
                    BaseWebActivity.this.webView.evaluateJavascript("javascript:loadRewardVideoAdCallBack(" + args + ")", new ValueCallback<String>() {
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void showRewardVideoAd(String args) {
        // Guard against overlapping requests; the flag is cleared only in onAdFail and onAdClose.
        if(adLoading){
            Toast.makeText(this, "广告正在加载中，请稍等片刻！", Toast.LENGTH_SHORT).show();
            return;
        }
        this.adLoading = true;
        Map<String, Object> jsonToMap = JSON.parseObject(args, Map.class);
        // Captured as final so each listener method below reports events for the placeId the page
        // asked for.
        final int placeId = ValueUtils.getInt(jsonToMap.get("placeId"));

        // 加载激励视频广告
        AdManager.destroyRewardVideoAdAll();
        // Any earlier rewarded ads are destroyed first, then a new vertical video is loaded and
        // played for getAdId() with this activity as host.
        AdManager.loadPlayRewardVideoAd(getAdId(), "", "",
                "服务器回调userId", "服务器回调额外信息",
                AdManager.Orientation.VIDEO_VERTICAL, BaseWebActivity.this,
                new AdManager.RewardVideoAdLoadListener() {
                    @Override
                    public void onRewardVideoCached(Ad ad) {

                    }

                    @Override
                    public void onAdFail(String msg) {
                        // On failure both the load and show callbacks get status 1 and errorCode
                        // 1, and the flag is cleared so the page may retry.
                        adLoading = false;
                        loadRewardVideoAdCallBack(placeId, 1, 1);
                        showRewardVideoAdCallBack(placeId, 1, 1);
                    }

                    @Override
                    public void onAdExposure(String msg) {
                        // Exposure counts as a successful load (0, 0) and also tells the page that
                        // playback started.
                        loadRewardVideoAdCallBack(placeId, 0, 0);
                        //开始播放调起
                        onRewardVideoStartShowCallBack(placeId);
                    }

                    @Override
                    public void onAdClose() {
                        adLoading = false;
                    }

                    @Override
                    public void onAdClick() {
                        //用户点击回调
                        onRewardVideoUserClickedCallBack(placeId);
                    }

                    @Override
                    public void onRewardVerify() {
                        //成功回调
                        showRewardVideoAdCallBack(placeId, 0, 0);
                    }
                });
    }

    /**
     * Same UI-thread pattern as loadRewardVideoAdCallBack, calling the page's global
     * showRewardVideoAdCallBack with placeId, status and errorCode; 0, 0 means rewarded and 1, 1
     * means failed.
     */
    public void showRewardVideoAdCallBack(int placeId, int status, int errorCode) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (BaseWebActivity.this.webView == null) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("placeId", placeId);
                        json.put("status", status);
                        json.put("errorCode", errorCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String args = json.toString();
                    Log.d(TAG, "call showRewardVideoAdCallBack(" + args + ")");
                    BaseWebActivity.this.webView.evaluateJavascript("javascript:showRewardVideoAdCallBack(" + args + ")", new ValueCallback<String>() {
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends only the placeId, e.g. onRewardVideoStartShowCallBack({"placeId":3}), when the ad is
     * exposed.
     */
    public void onRewardVideoStartShowCallBack(int placeId) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (BaseWebActivity.this.webView == null) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("placeId", placeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String args = json.toString();
                    Log.d(TAG, "call onRewardVideoStartShowCallBack(" + args + ")");
                    BaseWebActivity.this.webView.evaluateJavascript("javascript:onRewardVideoStartShowCallBack(" + args + ")", new ValueCallback<String>() {
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends only the placeId when the user clicks the ad; it skips the call if the WebView is
     * already gone.
     */
    public void onRewardVideoUserClickedCallBack(int placeId) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (BaseWebActivity.this.webView == null) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("placeId", placeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String args = json.toString();
                    Log.d(TAG, "call onRewardVideoUserClickedCallBack(" + args + ")");
                    BaseWebActivity.this.webView.evaluateJavascript("javascript:onRewardVideoUserClickedCallBack(" + args + ")", new ValueCallback<String>() {
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
