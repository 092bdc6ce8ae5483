/*
 * Builds the rows of a reward's step list: one row per entry in dataList, then one extra row past
 * the end of the list when qrUrl is non-empty. getItemCount and onBindViewHolder both depend on
 * that layout, so any position below dataList.size() is a step and the single position after it is
 * the QR row. Steps come in through onRefresh and the QR URL through setQrUrl; only onRefresh
 * notifies the view, so setQrUrl must come first for the extra row to be counted.
 */
package com.solraro.ys.ran.ui.reward.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.RewardStepEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward's steps, numbered, each with its picture; the reward's QR code, when it has one, is
 * the last row.
 */
public class RewardDetailStepAdapter extends DelegateAdapter.Adapter<RewardDetailStepAdapter.ViewHolder> {
    /**
     * The adapter's own list; onRefresh copies the caller's entries into it, so later changes to
     * the caller's list do not reach the rows.
     */
    private final List<RewardStepEntity> dataList = new ArrayList<>();
    /**
     * Null or empty means there is no QR row.
     */
    private String qrUrl;

    /**
     * Does not notify the view, so the row count changes only at the next onRefresh or other
     * change notice.
     */
    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    /**
     * A null list is treated as empty. That leaves only the QR row if qrUrl is set.
     * notifyDataSetChanged then rebinds every row.
     */
    public void onRefresh(List<RewardStepEntity> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reward_detail_step, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String image;
        // Example: with 3 steps and a QR URL, positions 0 to 2 show 第1步 to 第3步, and position 3
        // falls through to the QR row.
        if (position < dataList.size()) {
            RewardStepEntity step = dataList.get(position);
            holder.ivNum.setText("第" + (position + 1) + "步");
            holder.ivDesc.setText(step.getStepDesc());
            image = step.getImageUrl();
        } else {
            holder.ivNum.setText("二维码");
            holder.ivDesc.setText("长按识别或保存二维码");
            image = qrUrl;
        }
        // An empty step image or QR URL hides the picture instead of loading. VISIBLE is set again
        // in the other branch because a recycled holder may arrive hidden.
        if (TextUtils.isEmpty(image)) {
            holder.ivImg.setVisibility(View.GONE);
        } else {
            holder.ivImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(holder.itemView.getContext(), GlideOptions.Builder.newInstance()
                    .setImageView(holder.ivImg).setUrl(AppConfig.getImagePath(image)).builder());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 steps plus a non-empty qrUrl gives 4 rows; with an empty qrUrl it gives 3.
        return dataList.size() + (TextUtils.isEmpty(qrUrl) ? 0 : 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ivNum;
        final TextView ivDesc;
        final ImageView ivImg;

        ViewHolder(View view) {
            super(view);
            ivNum = view.findViewById(R.id.iv_num);
            ivDesc = view.findViewById(R.id.iv_desc);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }
}
