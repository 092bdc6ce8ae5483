/*
 * Pages through a reward's task list. Page 0 is requested from initView, and another page is
 * requested each time the list is scrolled to its bottom. The loading flag allows only one request
 * at a time, and noMore stops all further requests after an empty page. The presenter answers
 * through resultPage, which clears loading first. Page 0 replaces the adapter's rows, later pages
 * append to them, and page advances after each successful answer.
 */
package com.solraro.ys.ran.ui.reward.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.RewardTaskListEntity;
import com.solraro.ys.ran.mvp.BaseFragment;
import com.solraro.ys.ran.ui.reward.fragment.adapter.RewardTaskListAdapter;
import com.solraro.ys.ran.ui.reward.fragment.presenter.RewardTaskListPresenter;

import java.util.List;

/**
 * The tasks taken on one of the merchant's rewards (the host's "REWARD_DETAIL_ID"), page by page
 * as the list is scrolled to its end.
 */
public class RewardTaskListFragment extends BaseFragment<RewardTaskListPresenter> {
    private RecyclerView ivRecycler;
    private RewardTaskListAdapter adapter;
    private long rewardId;
    private int page;
    private boolean loading;
    private boolean noMore;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public RewardTaskListPresenter newPresenter() {
        return new RewardTaskListPresenter();
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Read from the intent passed to initView; it is 0 when the extra is missing.
        rewardId = intent.getLongExtra("REWARD_DETAIL_ID", 0);
        ivRecycler = getView().findViewById(R.id.iv_recycler);
        ivRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RewardTaskListAdapter(this);
        ivRecycler.setAdapter(adapter);
        // Fetches the first page; all later pages come from the scroll listener.
        load();
    }

    @Override
    public void setEventListener() {
        ivRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, and also when the content does
                // not fill the view. Each scroll there asks for a page, and load drops repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    load();
                }
            }
        });
    }

    private void load() {
        // Prevents overlapping requests, and stops paging once an empty page has arrived.
        if (loading || noMore) return;
        loading = true;
        presenter.getPage(rewardId, page);
    }

    public void resultPage(List<RewardTaskListEntity> list, boolean success) {
        loading = false;
        // A failed answer leaves page unchanged, so the next scroll to the bottom retries the same
        // page.
        if (!success) return;
        // An empty or null page ends paging. It is still handed to the adapter, and page still
        // advances.
        if (list == null || list.isEmpty()) {
            noMore = true;
        }
        if (page == 0) {
            adapter.onRefresh(list);
        } else {
            adapter.onLoad(list);
        }
        page++;
    }
}
