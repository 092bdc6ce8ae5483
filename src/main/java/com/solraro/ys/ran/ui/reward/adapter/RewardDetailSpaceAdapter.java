/*
 * Supplies a single heading row, with the text given at construction, to a vlayout
 * DelegateAdapter.
 */
package com.solraro.ys.ran.ui.reward.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * One heading row between the parts of the detail.
 */
public class RewardDetailSpaceAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's life; a different heading needs a new adapter.
     */
    private final String title;

    public RewardDetailSpaceAdapter(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = SizeUtil.dp2px(15);
        // The bottom padding is half the rest by integer division, so a 31px pad leaves 15px
        // below.
        view.setPadding(pad, pad, pad, pad / 2);
        view.setTextSize(16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
    }

    @Override
    public int getItemCount() {
        // Exactly one row, whatever the title.
        return 1;
    }
}
