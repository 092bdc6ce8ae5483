/*
 * Shows a reward list on the home screen and reloads it when the parent calls onPage, after
 * initView, or when an EventBus message with code 13 arrives. onPage asks the presenter for
 * rewards, and the presenter is expected to report back through onReward. onReward builds the
 * RecyclerView adapter lazily on the first successful result. It notifies an optional
 * OnNoDataListener when the list is null or empty.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.home.fragment.adapter.HomeFirstAdapter;
import com.solraro.ys.ran.ui.home.fragment.presenter.HomeChildRewardPresenter;
import com.solraro.ys.ran.ui.reward.RewardListActivity;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChildRewardFragment extends BaseFragment<HomeChildRewardPresenter> {
    @BindView(R.id.iv_more)
    TextView ivMore;
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;
    HomeFirstAdapter adapter;
    private OnNoDataListener onNoDataListener;

    public void setOnNoDataListener(OnNoDataListener l) {
        this.onNoDataListener = l;
    }

    /**
     * Returns without loading while the presenter has not been created, so the parent may call
     * this early.
     */
    public void onPage() {
        if (presenter == null)
            return;
        presenter.getReward();
    }

    public void onReward(List<RewardAllEntity> entities, boolean isSuccess) {
        // A failed load returns here, so the list already shown stays unchanged.
        if (!isSuccess) {
            return;
        }
        // An empty or null result still reaches the adapter below, so the list is refreshed with
        // it after the listener is told there is no data.
        if (entities == null || entities.size() == 0) {
            if (onNoDataListener != null) {
                onNoDataListener.noData();
            }
        }
        // The layout manager and adapter are attached only once, and later loads only refresh the
        // adapter's data.
        if (adapter == null) {
            adapter = new HomeFirstAdapter();
            ivRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            ivRecycler.setAdapter(adapter);
        }
        adapter.onRefresh(entities);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        onPage();
    }

    @Override
    public void setEventListener() {
        ivMore.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                launchActivity(RewardListActivity.class);
            }
        });
    }

    @Override
    public HomeChildRewardPresenter newPresenter() {
        return new HomeChildRewardPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_child_reward;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message m) {
        switch (m.what) {
            case 13:
                onPage();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the hosting code react when a successful load returns no rewards.
     */
    public interface OnNoDataListener {
        void noData();
    }

}
