package com.solraro.ys.ran.ui.applet;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * An in-app applet, opened by PageUtils (route arg1 or an applet link) with extra APPLET_NAME:
 * a title bar titled with that name.
 */
public class AppletActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * The title is the APPLET_NAME extra as passed. If that extra is absent, getStringExtra gives
     * null.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle(intent.getStringExtra("APPLET_NAME"));
    }

    /**
     * Returns null, since nothing on this screen uses a presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
