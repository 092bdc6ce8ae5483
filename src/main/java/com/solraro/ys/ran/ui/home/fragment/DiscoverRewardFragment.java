/*
 * During initView the fragment attaches a vertical list to HomeRewardBannerAdapter and then
 * requests the recommended rewards with request code 1, passing itself as the callback. A
 * successful response that carries data replaces the adapter's rows. A failed or empty response
 * leaves the current rows as they are.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.TopRewardEntity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.home.fragment.adapter.HomeRewardBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The 任务动态 page of HomeDiscoverFragment: the recommended rewards in HomeRewardBannerAdapter's
 * rows, each opening its reward.
 */
public class DiscoverRewardFragment extends BaseFragment<BasePresenter> implements ResponseCallback {
    /**
     * Created along with the fragment and kept final, so the list set up in initView and the
     * callback below share one instance.
     */
    private final HomeRewardBannerAdapter adapter = new HomeRewardBannerAdapter();

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_discover_reward;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((TextView) getView().findViewById(R.id.iv_title)).setText("任务动态");
        RecyclerView recycler = getView().findViewById(R.id.iv_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // The request goes out after the adapter is attached, so rows that arrive in onSuccess
        // land in a list that is already showing.
        HttpApi.getRecommendReward(presenter, 1, this);
    }

    @Override
    public BasePresenter newPresenter() {
        // A plain BasePresenter is returned rather than null because initView hands the presenter
        // to HttpApi.getRecommendReward.
        return new BasePresenter();
    }

    @Override
    public void onSuccess(int what, Object o) {
        ResponseEntity<List<TopRewardEntity>> entity = (ResponseEntity<List<TopRewardEntity>>) o;
        // Success and non-null data are both required. Otherwise onRefresh is not called and the
        // existing rows stay.
        if (entity.isTrue() && entity.getData() != null) {
            adapter.onRefresh(new ArrayList<TopRewardEntity>(entity.getData()));
        }
    }

    /**
     * Failures are not reported and leave the list untouched.
     */
    @Override
    public void onFail(int what, HttpExceptionHandler.ResponseThrowable e) {
    }

    @Override
    public void onComplete(int what) {
    }
}
