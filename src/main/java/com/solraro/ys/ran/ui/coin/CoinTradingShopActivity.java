package com.solraro.ys.ran.ui.coin;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * A merchant's cat-coin trade (商户猫豆交易) by its ID, opened by its route; it shows its title bar.
 */
public class CoinTradingShopActivity extends BaseActivity<BasePresenter> {
    /**
     * The trade's ID from the "ID" extra, 0 when the extra is absent.
     */
    private long id;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("商户猫豆交易");
        // An absent "ID" extra reads as 0L rather than failing.
        id = intent.getLongExtra("ID", 0L);
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, so this page makes no requests of its own.
        return null;
    }
}
