package com.solraro.ys.ran.ui.security;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * Phone verification; extra securityKey 1 changes the bound phone, 5 verifies it before the
 * real-name step. Opened from TelShowActivity and RealActivity; it shows its title bar.
 */
public class SecurityTelActivity extends BaseActivity<BasePresenter> {
    /**
     * Whether the bound phone was verified in this run.
     */
    public static boolean isIdentityPhone;

    @Override
    public int getContentLayoutId() {
        // The shared plain layout; its iv_bar title bar is the screen's only content set here.
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("手机验证");
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, so this screen makes no requests of its own.
        return null;
    }
}
