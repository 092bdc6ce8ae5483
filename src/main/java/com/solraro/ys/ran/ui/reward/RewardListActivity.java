package com.solraro.ys.ran.ui.reward;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The reward list, opened from the home shortcut and the recommended rewards' 更多: a title bar
 * titled 悬赏任务.
 */
public class RewardListActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * Only the title is set; nothing else in the plain page layout is filled in here.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("悬赏任务");
    }

    /**
     * Nothing is loaded here, so there is no presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
