/*
 * Shows the plain page layout with its bar titled 附近的人; it has no listeners and no presenter.
 */
package com.solraro.ys.ran.ui.relation;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The people-nearby screen, opened from the 发现 tab: a title bar titled 附近的人.
 */
public class RelationNearActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("附近的人");
    }

    @Override
    public BasePresenter newPresenter() {
        // Null, because this screen makes no requests.
        return null;
    }
}
