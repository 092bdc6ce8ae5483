/*
 * Shows the refresh screen for one post. The ID extra read in initView goes to whichever of two
 * fragments the tabs ivOne and ivTwo select, and both fragments are built with
 * ActivityCode.MEAL_TYPE_WEAL. initView opens the first tab by calling onClick(ivOne) itself. Each
 * later tab tap swaps the fragment in R.id.iv_content.
 */
package com.solraro.ys.ran.ui.weal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.weal.fragment.WealRefreshOneFragment;
import com.solraro.ys.ran.ui.weal.fragment.WealRefreshTwoFragment;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * 刷新: a post's refresh (extra ID, the post), at once (立即刷新) or on a schedule (定时刷新),
 * paid from the 猫友圈 refresh package.
 */
public class WealRefreshActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_one)
    TextView ivOne;
    @BindView(R.id.iv_two)
    TextView ivTwo;
    private String id;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_weal_refresh;
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivOne, ivTwo);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // id must be set before the onClick(ivOne) call below, since each fragment gets it when it
        // is made; a missing extra leaves it null.
        id = intent.getStringExtra("ID");
        ivBar.setIvTitle("刷新");
        onClick(ivOne);
    }

    @Override
    public void onClick(View v) {
        // Any view other than ivOne gets the second fragment, and each tap makes a new fragment,
        // even on the tab already shown.
        Fragment fragment = v == ivOne ? WealRefreshOneFragment.newInstance(id, ActivityCode.MEAL_TYPE_WEAL)
                : WealRefreshTwoFragment.newInstance(id, ActivityCode.MEAL_TYPE_WEAL);
        ivOne.setSelected(v == ivOne);
        ivTwo.setSelected(v == ivTwo);
        // commitNow replaces the content before onClick returns, including on the first call from
        // initView.
        getSupportFragmentManager().beginTransaction().replace(R.id.iv_content, fragment).commitNow();
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
