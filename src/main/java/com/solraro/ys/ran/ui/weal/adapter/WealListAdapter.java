/*
 * Shows the list of posts for WealListActivity. onRefresh replaces the whole list,
 * onBindViewHolder fills each row, and setZan changes a row's like state in place once the
 * activity reports the new status. A like tap hands the row's model to activity.setZan. The
 * refresh button appears only on the user's own posts and opens WealRefreshActivity with the post
 * id as the ID extra.
 */
package com.solraro.ys.ran.ui.weal.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.weal.WealNewsModel;
import com.solraro.ys.ran.ui.weal.WealListActivity;
import com.solraro.ys.ran.ui.weal.WealRefreshActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts: author, text, first picture, place and likes (a tap likes or takes it back); the
 * user's own posts can be refreshed.
 */
public class WealListAdapter extends RecyclerView.Adapter<WealListAdapter.ViewHolder> {
    /**
     * Owned by the adapter: onRefresh copies the caller's items into it and does not keep the
     * caller's list.
     */
    private final List<WealNewsModel> dataList = new ArrayList<>();
    private final WealListActivity activity;

    public WealListAdapter(WealListActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_weal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WealNewsModel model = dataList.get(position);
        holder.ivName.setText(model.getNickName());
        holder.ivText.setText(model.getContext());
        holder.ivAddress.setText(model.getAddress());
        // A null or an empty image list both hide the picture; otherwise only the first image is
        // loaded, with its url passed through AppConfig.getImagePath.
        boolean hasImage = model.getImages() != null && !model.getImages().isEmpty();
        // Visibility is set on every bind because a recycled holder still carries the previous
        // row's state.
        holder.ivImg.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ImageLoader.getInstance().loadImage(activity, GlideOptions.Builder.newInstance()
                    .setUrl(AppConfig.getImagePath(model.getImages().get(0).getUrl())).setImageView(holder.ivImg).builder());
        }
        holder.ivZan.setText("赞 " + model.getAppreciateNum());
        // Status 1 shows the liked look; any other value shows not liked.
        holder.ivZan.setSelected(model.getAppreciateStatus() == 1);
        // Both listeners are set again on every bind and capture this row's model, so a recycled
        // row never acts on an earlier post.
        holder.ivZan.setOnClickListener(v -> activity.setZan(model));
        holder.ivRefresh.setVisibility(model.isMine() ? View.VISIBLE : View.GONE);
        holder.ivRefresh.setOnClickListener(v -> {
            Intent intent = new Intent(activity, WealRefreshActivity.class);
            intent.putExtra("ID", model.getUserNewsId());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void onRefresh(List<WealNewsModel> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // A null list leaves the adapter empty.
        notifyDataSetChanged();
    }

    public void setZan(String id, int status) {
        for (int i = 0; i < dataList.size(); i++) {
            WealNewsModel model = dataList.get(i);
            // Every row whose id matches is updated, so each item's id must be non-null. Rows
            // already in the requested status are skipped, so a repeated report is not counted
            // twice: 5 likes with status 0 set to 1 gives 6, and a second call with 1 leaves 6.
            if (model.getUserNewsId().equals(id) && model.getAppreciateStatus() != status) {
                model.setAppreciateStatus(status);
                // Any status other than 1 counts as taking the like back and subtracts one.
                model.setAppreciateNum(model.getAppreciateNum() + (status == 1 ? 1 : -1));
                notifyItemChanged(i);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ivName, ivText, ivAddress, ivZan, ivRefresh;
        ImageView ivImg;

        ViewHolder(View itemView) {
            super(itemView);
            ivName = itemView.findViewById(R.id.iv_name);
            ivText = itemView.findViewById(R.id.iv_text);
            ivAddress = itemView.findViewById(R.id.iv_address);
            ivZan = itemView.findViewById(R.id.iv_zan);
            ivRefresh = itemView.findViewById(R.id.iv_refresh);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
