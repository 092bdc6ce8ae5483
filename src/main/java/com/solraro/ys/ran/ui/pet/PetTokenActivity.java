package com.solraro.ys.ran.ui.pet;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The cat tokens screen, opened from the 发现 tab, the pet home and the reset-time screen: a
 * title bar titled 猫儿令.
 */
public class PetTokenActivity extends BaseActivity<BasePresenter> {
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
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("猫儿令");
    }

    @Override
    public BasePresenter newPresenter() {
        // There is no presenter, since this screen sends no requests of its own.
        return null;
    }
}
