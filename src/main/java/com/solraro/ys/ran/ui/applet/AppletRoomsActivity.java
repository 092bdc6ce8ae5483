package com.solraro.ys.ran.ui.applet;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The activity rooms screen, opened from the home shortcut and the 发现 tab: a title bar titled
 * 活动室.
 */
public class AppletRoomsActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * The title is fixed here. AppletActivity uses the same plain layout but takes its title from
     * an extra.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("活动室");
    }

    /**
     * Returns null, since this screen makes no requests.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
