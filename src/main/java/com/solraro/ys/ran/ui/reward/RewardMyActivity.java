/*
 * Shows one reward by the id from the launching intent, hosts the task list fragment, and opens
 * RewardAddActivity from either of two buttons, passing the add type and the reward id.
 */
package com.solraro.ys.ran.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.reward.fragment.RewardTaskListFragment;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * 我的悬赏: one of the merchant's rewards ("REWARD_DETAIL_ID"), with the tasks taken on it and
 * its add-quantity and raise-price entries.
 */
public class RewardMyActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    /**
     * 0 when the intent carries no REWARD_DETAIL_ID.
     */
    private long rewardId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reward_my;
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, findViewById(R.id.iv_add_num), findViewById(R.id.iv_add_price));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, RewardAddActivity.class);
        // The add-number button selects TYPE_REWARD_ADD_AMOUNT; any other clicked view, here the
        // add-price button, selects TYPE_REWARD_ADD_PRICE.
        intent.putExtra(ActivityCode.REWARD_ADD_TYPE, v.getId() == R.id.iv_add_num
                ? ActivityCode.TYPE_REWARD_ADD_AMOUNT : ActivityCode.TYPE_REWARD_ADD_PRICE);
        intent.putExtra(ActivityCode.REWARD_ID, rewardId);
        startActivity(intent);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        rewardId = intent.getLongExtra("REWARD_DETAIL_ID", 0);
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("我的悬赏");
        // After a recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before initView returns.
            getSupportFragmentManager().beginTransaction().add(R.id.iv_container, new RewardTaskListFragment()).commitNow();
        }
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
