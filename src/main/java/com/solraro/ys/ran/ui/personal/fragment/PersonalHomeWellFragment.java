/*
 * Inflates fragment_home_plain and sets its iv_title text to 猫圈. It has no presenter, listeners or
 * data, so nothing else changes on this tab.
 */
package com.solraro.ys.ran.ui.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;

/**
 * 猫圈 tab of a personal page (PersonalHomeActivity); it shows its title.
 */
public class PersonalHomeWellFragment extends BaseFragment<BasePresenter> {

    public static PersonalHomeWellFragment getInstance(long uid) {
        // The uid is not kept, so every call gives a new, identical fragment.
        return new PersonalHomeWellFragment();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_plain;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((TextView) getView().findViewById(R.id.iv_title)).setText("猫圈");
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter is created for this tab.
        return null;
    }
}
