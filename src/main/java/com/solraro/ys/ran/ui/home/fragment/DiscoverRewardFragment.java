package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;

/**
 * The 任务动态 page of HomeDiscoverFragment; it shows its title.
 */
public class DiscoverRewardFragment extends BaseFragment<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_plain;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((TextView) getView().findViewById(R.id.iv_title)).setText("任务动态");
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
