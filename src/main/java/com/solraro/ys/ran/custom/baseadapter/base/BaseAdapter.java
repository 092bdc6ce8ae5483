/*
 * Wraps a subclass's rows with one footer row at position customItemCount while isOpenFooter
 * allows it. A small state machine drives the footer: binding it while IDLE switches to LOADING
 * and posts onLoad. The subclass ends the load with finishLoad, which gives IDLE or FAIL, or with
 * finishLoadMoreWithNoMoreData, and each change of state rebinds the footer.
 */
package com.solraro.ys.ran.custom.baseadapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.custom.baseadapter.intefraces.OnLoadListener;

/**
 * A list with a load-more footer: the footer asks the OnLoadListener for the next page when it
 * comes into view, and shows the outcome the subclass reports with finishLoad or
 * finishLoadMoreWithNoMoreData; a failed load is retried by tapping the footer.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every custom row reports view type 0, so customCreateViewHolder always receives 0, and -1
     * marks the footer.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, NO_MORE = 3;
    private int state = IDLE;
    private OnLoadListener onLoadListener;
    private View.OnClickListener loadFailListener;

    public abstract int customItemCount();

    public abstract void customBindViewHolder(VH holder, int position);

    public abstract VH customCreateViewHolder(ViewGroup parent, int viewType);

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setLoadFailListener(View.OnClickListener listener) {
        this.loadFailListener = listener;
    }

    public void autoLoading() {
        setState(LOADING);
        if (onLoadListener != null) {
            // The listener gets a null footer when a load is started from code rather than by the
            // footer.
            onLoadListener.onLoad(null);
        }
    }

    public void finishLoad(boolean isSuccess) {
        setState(isSuccess ? IDLE : FAIL);
    }

    /**
     * Lets the footer ask for the next page again, as for a new search.
     */
    public void reSetNoMoreDate() {
        setState(IDLE);
    }

    public void finishLoadMoreWithNoMoreData() {
        setState(NO_MORE);
    }

    /**
     * Whether the list ends in the load-more footer.
     */
    public boolean isOpenFooter() {
        return true;
    }

    public void customInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    private void setState(int state) {
        this.state = state;
        // The footer sits at index customItemCount, so this rebinds only the footer.
        notifyItemChanged(customItemCount());
    }

    @Override
    public final int getItemCount() {
        return customItemCount() + (isOpenFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, 10 custom rows give positions 0–9 type 0 and position 10 the footer type.
        return position == customItemCount() && isOpenFooter() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_FOOTER ? new BaseFooter(parent) : customCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BaseFooter)) {
            // The cast to VH relies on customCreateViewHolder having made every row that is not
            // the footer.
            customBindViewHolder((VH) holder, position);
            return;
        }
        final BaseFooter footer = (BaseFooter) holder;
        // Cleared first because holders are reused, and only the FAIL case sets the retry listener
        // again.
        footer.ivText.setOnClickListener(null);
        switch (state) {
            case FAIL:
                footer.ivText.setText("加载失败，点击重试");
                footer.ivText.setOnClickListener(loadFailListener);
                break;
            case NO_MORE:
                footer.ivText.setText("没有更多了");
                break;
            case LOADING:
                footer.ivText.setText("加载中...");
                break;
            default:
                footer.ivText.setText("加载中...");
                // Switching to LOADING during the bind stops a later bind from firing a second
                // request before the load ends.
                state = LOADING;
                if (onLoadListener != null) {
                    // Posted so the listener runs after the current bind and layout pass instead
                    // of inside it.
                    footer.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadListener.onLoad(footer);
                        }
                    });
                }
        }
    }
}
