/*
 * Holds the recommended rewards for a vlayout DelegateAdapter: onRefresh replaces the list and
 * redraws everything, onLoad appends a page and announces only the inserted range, and each bound
 * row shows name and price and opens RewardDetailActivity for its reward id.
 */
package com.solraro.ys.ran.ui.reward.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended rewards (猜你喜欢) under a detail; a row opens that reward's detail.
 */
public class RewardDetailRecommendAdapter extends DelegateAdapter.Adapter<RewardDetailRecommendAdapter.ViewHolder> {
    private final List<RewardAllEntity> dataList = new ArrayList<>();

    /**
     * A null list leaves the adapter empty rather than keeping the old rows.
     */
    public void onRefresh(List<RewardAllEntity> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void onLoad(List<RewardAllEntity> list) {
        // Null or empty pages return early, so no empty insert is announced.
        if (list == null || list.isEmpty()) return;
        int size = dataList.size();
        dataList.addAll(list);
        // Example: with 10 rows held and 5 arriving, positions 10 to 14 are reported inserted.
        notifyItemRangeInserted(size, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_first_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RewardAllEntity entity = dataList.get(position);
        holder.ivTitle.setText(entity.getRewardName());
        // The price is formatted by NumberUtil.formatMoney and wrapped as 赏…元.
        holder.ivPrice.setText("赏" + NumberUtil.formatMoney(entity.getPrice()) + "元");
        // Set on each bind; entity is final, so the listener opens the reward shown by this bind.
        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(v.getContext(), RewardDetailActivity.class);
                // The same extra key RewardMyActivity reads for its reward id.
                intent.putExtra("REWARD_DETAIL_ID", entity.getRewardId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ivTitle;
        final TextView ivPrice;

        ViewHolder(View view) {
            super(view);
            ivTitle = view.findViewById(R.id.iv_title);
            ivPrice = view.findViewById(R.id.iv_price);
        }
    }
}
