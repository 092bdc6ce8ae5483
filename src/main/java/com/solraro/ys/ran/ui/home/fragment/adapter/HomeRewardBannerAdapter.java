/*
 * Shows a list of reward entries as rows with a name and a formatted price, and opens
 * RewardDetailActivity for the tapped entry's reward id. The list starts null and is filled or
 * replaced through onRefresh, and every bind reads it by position, so rows appear only after the
 * first onRefresh. The click handler launches the detail screen from the context cached on the
 * first onCreateViewHolder.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.model.TopRewardEntity;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRewardBannerAdapter extends RecyclerView.Adapter<HomeRewardBannerAdapter.ViewHolder> implements MyAdapterData<TopRewardEntity> {
    /**
     * Null until the first onRefresh; getItemCount counts null as zero rows.
     */
    List<TopRewardEntity> dataList;

    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the first parent only, so every click in this adapter starts the activity from
        // that same context.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_reward_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopRewardEntity data = dataList.get(position);

        holder.ivTitle.setText(data.getRewardName());
        // The price text is formatMoney's result between the two literal characters.
        holder.ivPrice.setText("赏" + NumberUtil.formatMoney(data.getPrice()) + "元");

        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // data is captured per bind, so a recycled holder gets a new listener for the
                // entity now at its position.
                Intent intent = new Intent(context, RewardDetailActivity.class);
                intent.putExtra("REWARD_DETAIL_ID", data.getRewardId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView ivTitle;
        TextView ivPrice;

        public ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivTitle = view.findViewById(R.id.iv_title);
            ivPrice = view.findViewById(R.id.iv_price);
        }
    }

    @Override
    public void onRefresh(List<TopRewardEntity> data) {
        // The same list object is reused across refreshes. A null argument leaves it empty, and
        // notifyDataSetChanged redraws every row.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (data != null) {
            this.dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<TopRewardEntity> data) {

    }
}
