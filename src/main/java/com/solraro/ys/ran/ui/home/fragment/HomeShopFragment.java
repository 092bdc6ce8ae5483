package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;

/**
 * The 我的 tab's shop page, shown by home when navigationMy is 1 or HomeModel sends 1: a title,
 * 我的店铺.
 */
public class HomeShopFragment extends BaseFragment<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_plain;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * Reads iv_title through getView(), so this must run after the fragment's view exists.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((TextView) getView().findViewById(R.id.iv_title)).setText("我的店铺");
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter, so this page makes no requests of its own.
        return null;
    }
}
