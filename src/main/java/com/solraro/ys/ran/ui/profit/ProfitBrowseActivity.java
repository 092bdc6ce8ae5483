/*
 * Shows the fragment page layout with its bar titled 浏览赚钱 and places a ProfitVideoFragment in its
 * container; the screen needs no presenter.
 */
package com.solraro.ys.ran.ui.profit;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.profit.fragment.ProfitVideoFragment;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The screen of browse-to-earn (浏览赚钱), opened from the home shortcut: hosts the watch-to-earn
 * videos.
 */
public class ProfitBrowseActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fragment_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("浏览赚钱");
        // Runs only on a fresh start. After a restore, the fragment manager brings back the
        // earlier fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, before initView returns.
            getSupportFragmentManager().beginTransaction().add(R.id.iv_container, new ProfitVideoFragment()).commitNow();
        }
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
