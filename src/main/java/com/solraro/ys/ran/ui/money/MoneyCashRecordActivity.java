package com.solraro.ys.ran.ui.money;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The withdrawal records (提现记录) of the account of type WITHDRAW_ACCOUNT_TYPE, opened by its route; it shows its title bar.
 */
public class MoneyCashRecordActivity extends BaseActivity<BasePresenter> {
    private int withdrawAccountType;

    @Override
    public int getContentLayoutId() {
        // This is the plain layout shared by the title-only screens, and the title bar in it has
        // the id iv_bar.
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("提现记录");
        // The type is 0 when the route passes no WITHDRAW_ACCOUNT_TYPE extra.
        withdrawAccountType = intent.getIntExtra("WITHDRAW_ACCOUNT_TYPE", 0);
    }

    @Override
    public BasePresenter newPresenter() {
        // There is no presenter, since this screen sends no requests of its own.
        return null;
    }
}
