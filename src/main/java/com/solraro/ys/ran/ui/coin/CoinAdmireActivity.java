package com.solraro.ys.ran.ui.coin;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Tipping (打赏), opened from a personal page's tip button: extra TYPE 2 tips the user ID (String)
 * shown with IMG and TITLE; it shows its title bar with the name.
 */
public class CoinAdmireActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * getStringExtra gives null when the TITLE extra is absent; IMG and TYPE are not read here.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle(intent.getStringExtra("TITLE"));
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, so this page makes no requests of its own.
        return null;
    }
}
