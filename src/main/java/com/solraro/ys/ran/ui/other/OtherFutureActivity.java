/*
 * Inflates the shared plain page layout and only sets the bar's title in initView. It has no
 * presenter and no listeners, so nothing else updates the screen.
 */
package com.solraro.ys.ran.ui.other;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The more-features screen, opened from the home shortcut 更多+: a title bar titled 更多.
 */
public class OtherFutureActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("更多");
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
