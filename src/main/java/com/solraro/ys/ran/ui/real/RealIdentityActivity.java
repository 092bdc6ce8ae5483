package com.solraro.ys.ran.ui.real;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The real-name details and their entry, opened from RealActivity once the phone is verified; it
 * shows its title bar.
 */
public class RealIdentityActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("实名认证");
    }

    /**
     * No presenter, because this screen only sets its title and sends no requests.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
