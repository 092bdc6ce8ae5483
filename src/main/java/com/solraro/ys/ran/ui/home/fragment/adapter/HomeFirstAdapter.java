/*
 * The adapter keeps its own list. onRefresh replaces that list and redraws every row. Each bind
 * fills the name and price and sets a click that builds a reward-detail page link from the reward
 * id and opens it through PageUtils.toPage.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home page's recommended rewards: name and price; a tap opens the reward's detail.
 */
public class HomeFirstAdapter extends RecyclerView.Adapter<HomeFirstAdapter.ViewHolder> {
    private final List<RewardAllEntity> dataList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_first_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entity is final so the click listener below can capture the reward bound to this
        // row.
        final RewardAllEntity entity = dataList.get(position);
        holder.ivTitle.setText(entity.getRewardName());
        // Price text is "赏", then NumberUtil.formatMoney's result, then "元".
        holder.ivPrice.setText("赏" + NumberUtil.formatMoney(entity.getPrice()) + "元");
        // The listener is replaced on every bind, so a recycled row opens the reward it now shows
        // and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's context is cast to Activity, so the list has to be hosted in an
                // Activity.
                PageUtils.toPage("solraro://page?what=reward.RewardDetailActivity&arg1=" + entity.getRewardId(),
                        (Activity) v.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list leaves the adapter empty. Elements are copied into dataList, so later adds or
     * removals on the caller's list do not change the rows.
     */
    public void onRefresh(List<RewardAllEntity> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // The whole content was replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ivTitle;
        final TextView ivPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivPrice = itemView.findViewById(R.id.iv_price);
        }
    }
}
