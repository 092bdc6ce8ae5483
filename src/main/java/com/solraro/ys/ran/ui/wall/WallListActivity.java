package com.solraro.ys.ran.ui.wall;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The task wall, opened from the 发现 tab: a title bar titled 任务墙.
 */
public class WallListActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("任务墙");
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
