package com.solraro.ys.ran.ui.spread;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The full referral ranking, opened from the referral screen's 更多排行 with extra TYPE (0 the
 * earned ranking, 1 the referral ranking): a title bar titled 赚取排行 or 推广排行.
 */
public class SpreadRankActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle(intent.getIntExtra("TYPE", 0) == 0 ? "赚取排行" : "推广排行");
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, so this screen makes no requests of its own.
        return null;
    }
}
