/*
 * Overlays a centred grey status text on this frame's own children and switches between showing
 * that text and showing the children. The text view is added last in onFinishInflate, so it draws
 * above the inflated content, and the loading state shows at once. showState is the one switch
 * every state method goes through. Only the failure state makes the text clickable, and a tap is
 * then passed to the listener given to addReLoadingListener.
 */
package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a page's content and shows, instead of it, its loading state: loading, failed (tap to load
 * again) or no data. It starts loading; finishOk shows the content.
 */
public class LoadingLayout extends FrameLayout {
    private final TextView ivState;
    private OnClickListener reLoadingListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivState = new TextView(context);
        ivState.setGravity(Gravity.CENTER);
        ivState.setTextColor(0xff999999);
        ivState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the view clickable, but onFinishInflate calls
                // onLoading, which clears that, so the tap only reaches the listener in the
                // failure state.
                if (ivState.isClickable() && reLoadingListener != null) {
                    reLoadingListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(ivState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onLoading();
    }

    /**
     * Only one listener is kept; a second call replaces the first, and null turns reloading off.
     */
    public void addReLoadingListener(OnClickListener listener) {
        this.reLoadingListener = listener;
    }

    private void showState(String text, boolean canReload) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A null text hides the status and shows every other child; any text shows the status
            // and makes the content INVISIBLE rather than GONE, so the content keeps its measured
            // size and the frame does not shrink.
            child.setVisibility(child == ivState ? (text == null ? GONE : VISIBLE) : (text == null ? VISIBLE : INVISIBLE));
        }
        ivState.setText(text);
        ivState.setClickable(canReload);
    }

    public void onLoading() {
        showState("加载中...", false);
    }

    public void finishAll(boolean isOk) {
        if (isOk) {
            showState(null, false);
        } else {
            showState("加载失败，点击重新加载", true);
        }
    }

    public void finishOk() {
        finishAll(true);
    }

    public void finishFail() {
        finishAll(false);
    }

    public void finishNoMore() {
        showState("暂无数据", false);
    }
}
