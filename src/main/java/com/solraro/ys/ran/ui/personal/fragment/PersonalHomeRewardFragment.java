/*
 * Shows rewards in a RecyclerView through HomeFirstAdapter. The rows are pushed in from outside
 * through updateDataList rather than loaded here. Because a list can arrive before initView builds
 * the adapter, it is kept in dataList and handed to the adapter when the view is set up. The
 * fragment has no presenter and no listeners.
 */
package com.solraro.ys.ran.ui.personal.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.ui.home.fragment.adapter.HomeFirstAdapter;

import java.util.List;

/**
 * 悬赏 tab of a personal page: the rewards the page came with.
 */
public class PersonalHomeRewardFragment extends BaseFragment<BasePresenter> {
    /**
     * Null until initView; updateDataList checks it before refreshing.
     */
    private HomeFirstAdapter adapter;
    /**
     * The last list given. It is null if none came before initView, and that null is passed to
     * onRefresh.
     */
    private List<RewardAllEntity> dataList;

    public static PersonalHomeRewardFragment getInstance(long uid) {
        // The fragment keeps no uid; its rows come only through updateDataList.
        return new PersonalHomeRewardFragment();
    }

    /**
     * Shows the list now, or once the tab's view exists.
     */
    public void updateDataList(List<RewardAllEntity> list) {
        dataList = list;
        if (adapter != null) {
            adapter.onRefresh(list);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_relation_list;
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // getView() is the fragment's inflated root, so the layout must already be inflated here.
        RecyclerView ivRecycler = getView().findViewById(R.id.iv_recycler);
        adapter = new HomeFirstAdapter();
        ivRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ivRecycler.setAdapter(adapter);
        // Hands the adapter whatever updateDataList stored before the view existed.
        adapter.onRefresh(dataList);
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}
