/*
 * Shows a web page in a WebView with JavaScript turned on, titling the bar from extra NAME and
 * loading extra WEB_URL. Back first walks the page's own history and only then leaves the screen.
 */
package com.solraro.ys.ran.ui.applet;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * A built-in H5 page (extras WEB_URL and NAME, the title).
 */
public class AppletWebActivity extends BaseActivity<BasePresenter> {
    private WebView ivWeb;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle(intent.getStringExtra("NAME"));
        ivWeb = findViewById(R.id.iv_web);
        ivWeb.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would be handed to an outside browser; this keeps
        // navigation inside the WebView.
        ivWeb.setWebViewClient(new WebViewClient());
        ivWeb.loadUrl(intent.getStringExtra("WEB_URL"));
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. For example, after two link clicks it takes three
        // presses to close the screen.
        if (ivWeb.canGoBack()) {
            ivWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
