package com.solraro.ys.ran.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * A web page from a link (extra WEB_URL); the title is the page's own.
 */
public class OtherWebActivity extends BaseActivity<BasePresenter> {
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
        final PageBarView ivBar = findViewById(R.id.iv_bar);
        ivWeb = findViewById(R.id.iv_web);
        ivWeb.getSettings().setJavaScriptEnabled(true);
        ivWeb.setWebViewClient(new WebViewClient());
        ivWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                ivBar.setIvTitle(pageTitle);
            }
        });
        ivWeb.loadUrl(intent.getStringExtra("WEB_URL"));
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (ivWeb.canGoBack()) {
            ivWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
