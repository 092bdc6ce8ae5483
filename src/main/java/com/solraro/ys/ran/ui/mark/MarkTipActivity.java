/*
 * A plain page with no presenter and no listeners: it sets its title and places the MESSAGE extra
 * in iv_content.
 */
package com.solraro.ys.ran.ui.mark;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Shows a scanned text that is no link the app can open (extra MESSAGE).
 */
public class MarkTipActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * A missing MESSAGE extra gives null from getStringExtra, and the TextView then shows nothing.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("扫描结果");
        ((TextView) findViewById(R.id.iv_content)).setText(intent.getStringExtra("MESSAGE"));
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter is made, because this page makes no requests.
        return null;
    }
}
