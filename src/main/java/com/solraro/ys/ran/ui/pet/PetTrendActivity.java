/*
 * Shows the shared plain page layout with its bar titled 收益走势, and nothing else: it registers no
 * listeners and has no presenter.
 */
package com.solraro.ys.ran.ui.pet;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The earnings trend, opened from the pet home: a title bar titled 收益走势.
 */
public class PetTrendActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        // Shared layout; the only part set here is the bar, found by id.
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("收益走势");
    }

    @Override
    public BasePresenter newPresenter() {
        // Null, since this screen makes no requests of its own.
        return null;
    }
}
