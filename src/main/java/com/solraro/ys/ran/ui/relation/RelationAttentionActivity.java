/*
 * Lists the followed users page by page. initView sets up the list and asks for the first page,
 * refresh starts over at page 0, load-more and the reload button ask for the current page, and
 * resultPage applies each answer. All three triggers share the page counter, and only a successful
 * resultPage moves it forward, so a failed request is simply retried with the same number. Follow
 * changes go to the presenter, and their results go back to the adapter by user id.
 */
package com.solraro.ys.ran.ui.relation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.im.MyLayoutManager;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.FollowMyEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.relation.adapter.RelationAttentionAdapter;
import com.solraro.ys.ran.ui.relation.presenter.RelationAttentionPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.List;

/**
 * 我的关注: the users the signed-in user follows, with follow and unfollow on each row.
 */
public class RelationAttentionActivity extends BaseActivity<RelationAttentionPresenter> {
    private LoadingLayout ivLoading;
    private SmartRefreshLayout ivRefresh;
    private RelationAttentionAdapter adapter;
    /**
     * The next page to ask for; it advances only on success.
     */
    private int page;

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivLoading = findViewById(R.id.iv_loading);
        ivRefresh = findViewById(R.id.iv_refresh);
        RecyclerView ivRecycler = findViewById(R.id.iv_recycler);
        adapter = new RelationAttentionAdapter(this);
        ivRecycler.setLayoutManager(new MyLayoutManager(this));
        ivRecycler.setAdapter(adapter);
        // page still holds its default 0 here, so the first request asks for page 0.
        presenter.getPage(page);
    }

    @Override
    public void setEventListener() {
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that resultPage replaces the rows instead of
                // appending to them.
                page = 0;
                presenter.getPage(page);
            }
        });
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getPage(page);
            }
        });
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getPage(page);
            }
        });
    }

    public void resultPage(List<FollowMyEntity> data, boolean isSuccess) {
        if (!isSuccess) {
            // The full-screen fail state appears only when page 0 fails outside a pull-to-refresh,
            // as on the first load or a reload. A failed refresh keeps the current list and just
            // ends the spinner.
            if (page == 0 && !ivRefresh.isRefreshing()) {
                ivLoading.finishFail();
            }
            // Both indicators are ended, because the answer does not say which gesture started the
            // request.
            ivRefresh.finishRefresh(false);
            ivRefresh.finishLoadMore(false);
            return;
        }
        ivLoading.finishOk();
        ivRefresh.finishRefresh(true);
        // Example: with a page size of 20, getting 12 rows back turns load-more off, while exactly
        // 20 leaves it on; a null list also counts as the end.
        if (data == null || data.size() < AppConfig.getPageNum()) {
            ivRefresh.finishLoadMoreWithNoMoreData();
        } else {
            ivRefresh.finishLoadMore(true);
        }
        // Page 0 replaces the adapter's rows, and any later page adds to them.
        if (page == 0) {
            adapter.onRefresh(data);
        } else {
            adapter.onLoad(data);
        }
        // Advanced only after the rows are applied, so the next load-more asks for the following
        // page.
        page++;
    }

    public void followUser(long uid, int follow) {
        // The uid and the follow value are passed on unchanged; their meaning is up to the
        // presenter.
        presenter.followUser(uid, follow);
    }

    public void resultFollow(long uid, boolean success) {
        adapter.resultFollow(uid, success);
    }

    @Override
    public RelationAttentionPresenter newPresenter() {
        return new RelationAttentionPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_relation_attention;
    }
}
