package com.solraro.ys.ran.ui.deal;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;

/**
 * A rule page (服务协议, 隐私政策 and the other DealType pages): its title and the server's page
 * in a web view. Extras TITLE and TYPE, the rule's name on the server.
 */
public class DealActivity extends BaseActivity<BasePresenter> {
    private WebView ivWeb;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void setEventListener() {
        // The bar's back button finishes at once and skips the web history, unlike the system back
        // key.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.iv_title)).setText(intent.getStringExtra("TITLE"));
        ivWeb = findViewById(R.id.iv_web);
        // A plain WebViewClient keeps followed links loading in this web view instead of handing
        // them to a browser.
        ivWeb.setWebViewClient(new WebViewClient());
        // The domain is joined straight to the path, and TYPE is appended as given, so it must
        // already be a bare rule name fit for a query string.
        ivWeb.loadUrl(AppConfig.getApiDomain() + "common/getRuleHtml?ruleName=" + intent.getStringExtra("TYPE"));
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // System back walks the web view's history first and closes the page only when there is
        // nothing to go back to.
        if (ivWeb.canGoBack()) {
            ivWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
