/*
 * Supplies one footer row to a vlayout DelegateAdapter: a centered 48dp TextView whose text
 * follows state, and whose tap calls onMore only in state 2.
 */
package com.solraro.ys.ran.ui.reward.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * The footer of the recommendations: 0 no more, 1 loading, 2 more to load (a tap loads them).
 */
public class RewardDetailBottomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by state, so state must stay 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException on bind.
     */
    private static final String[] TEXT = {"没有更多了", "加载中...", "点击加载更多"};
    private final ActivityUtil.OnMultiClickListener onMore;
    /**
     * Starts at 0, the no-more text, until setMore is called.
     */
    private int state;

    public RewardDetailBottomAdapter(ActivityUtil.OnMultiClickListener onMore) {
        this.onMore = onMore;
    }

    public void setMore(int state) {
        this.state = state;
        // Only the single footer row, at position 0, is redrawn.
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(48)));
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(TEXT[state]);
        // The listener is set on every bind but reads state at tap time, so it follows later
        // setMore calls.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 2) {
                    onMore.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
