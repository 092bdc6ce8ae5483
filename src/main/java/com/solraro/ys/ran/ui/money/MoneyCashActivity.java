package com.solraro.ys.ran.ui.money;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The cash payment of an order (extra ID, the order id), opened where a cash (100) way is chosen
 * (MealPay, WealFb, PetTradingMoney); it shows its title bar.
 */
public class MoneyCashActivity extends BaseActivity<BasePresenter> {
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
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("现金支付");
    }

    @Override
    public BasePresenter newPresenter() {
        // There is no presenter, since this screen sends no requests of its own.
        return null;
    }
}
