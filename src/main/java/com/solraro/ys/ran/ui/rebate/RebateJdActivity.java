/*
 * Shows the plain page layout with its bar titled 京东返利; it has no listeners and no presenter.
 */
package com.solraro.ys.ran.ui.rebate;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The JD rebates screen, opened from the home shortcut: a title bar titled 京东返利.
 */
public class RebateJdActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("京东返利");
    }

    @Override
    public BasePresenter newPresenter() {
        // Null, because this screen sends no requests.
        return null;
    }
}
