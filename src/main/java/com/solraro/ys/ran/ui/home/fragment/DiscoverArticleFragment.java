/*
 * Shows a plain page whose only content is the 猫友圈 title. With no presenter and no listeners,
 * nothing is loaded.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;

/**
 * The 猫友圈 page of HomeDiscoverFragment; it shows its title.
 */
public class DiscoverArticleFragment extends BaseFragment<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_plain;
    }

    @Override
    public void setEventListener() {
    }

    /**
     * The title view belongs to fragment_home_plain, the layout this fragment returns from
     * getContentLayoutId.
     */
    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((TextView) getView().findViewById(R.id.iv_title)).setText("猫友圈");
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
