// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), whose published 2.x
// AARs are built against the old support library and need Jetifier: a frame around one content
// view; pulling down further than 80dp while the content is at its top (or autoRefresh) starts a
// refresh and calls the listener, until finishRefresh; pulling up as far at its bottom (or
// autoLoadMore) loads more, until finishLoadMore, unless a finish said there is no more data. The
// count of refreshes started and the last finishRefresh result are kept.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public boolean enableLoadMore = true;
    public boolean refreshing;
    public int refreshCount;
    public Boolean lastFinish;
    public boolean loading;
    public boolean noMoreData;
    private OnRefreshListener listener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        noMoreData = true;
        return this;
    }

    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || !enableLoadMore) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        lastFinish = success;
        if (success) {
            noMoreData = false;
        }
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        refreshCount++;
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    private boolean atTop() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (atTop() && dy > 10 || (getChildCount() == 0 || !getChildAt(0).canScrollVertically(1)) && dy < -10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pull = 80 * getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > pull) {
            autoRefresh();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > pull) {
            autoLoadMore();
        }
        return true;
    }
}
