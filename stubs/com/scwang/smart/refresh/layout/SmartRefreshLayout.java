// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), whose published 2.x
// AARs are built against the old support library and need Jetifier: a frame around one content
// view; pulling down further than 80dp while the content is at its top (or autoRefresh) starts a
// refresh and calls the listener, until finishRefresh. The count of refreshes started and the last
// finishRefresh result are kept.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public boolean enableLoadMore = true;
    public boolean refreshing;
    public int refreshCount;
    public Boolean lastFinish;
    private OnRefreshListener listener;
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

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        lastFinish = success;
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
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && atTop() && ev.getY() - downY > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            autoRefresh();
        }
        return true;
    }
}
