/*
 * Uses the shared plain page layout and sets only the bar's title. newPresenter returns null and
 * setEventListener adds nothing, so this screen makes no requests and has no listeners of its own.
 */
package com.solraro.ys.ran.ui.spread;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The referral record, opened from the referral screen's 推广记录: a title bar titled 推广记录.
 */
public class SpreadRecordActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        // The same layout as the other plain pages; only the title text differs.
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("推广记录");
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, since nothing here loads data.
        return null;
    }
}
