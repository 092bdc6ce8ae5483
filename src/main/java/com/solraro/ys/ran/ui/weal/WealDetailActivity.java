package com.solraro.ys.ran.ui.weal;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * A 猫友圈 post by its extra ID, opened from ProfitType; it shows its title bar.
 */
public class WealDetailActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * Only the title bar is filled in. The layout is the shared plain page.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("猫友圈详情");
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, because nothing is asked of the server here.
        return null;
    }
}
