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
 * A web page from a link (extra WEB_URL); the title is the page's own. With TYPE 1 it is an
 * authorisation page that returns RESULT_OK when it finishes.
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
        // Pages loaded here may rely on scripts, so JavaScript is switched on before any load.
        ivWeb.getSettings().setJavaScriptEnabled(true);
        // TYPE defaults to 0, so only an explicit 1 turns on the authorisation exit below.
        final boolean isAuthor = intent.getIntExtra("TYPE", 0) == 1;
        ivWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // TYPE 1 is an authorisation page: it ends on a link of the app's own scheme.
                if (isAuthor && url.startsWith("solraro")) {
                    // RESULT_OK tells the caller the authorisation finished, and returning true
                    // keeps the scheme link from loading.
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
                // false lets the WebView itself load every other link inside this screen.
                return false;
            }
        });
        ivWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The bar follows each page's title, including pages reached again by going back.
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
        // Back steps through the page history first. Only from the first page does it close the
        // screen, and then without RESULT_OK.
        if (ivWeb.canGoBack()) {
            ivWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
