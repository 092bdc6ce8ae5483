/*
 * Lists followed users with avatar, nickname, 然猫号 id and a follow toggle, driven by an int follow
 * state on each row. State 0 means not followed and 1 means followed, while 2 and 3 mean an
 * unfollow or follow request is pending. Tapping the toggle moves the row into a pending state,
 * redraws it with the image view in place of the text, and calls the owning
 * RelationAttentionActivity's followUser. resultFollow later turns the pending state back into 0
 * or 1. onRefresh replaces the rows and onLoad appends a page.
 */
package com.solraro.ys.ran.ui.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.FollowMyEntity;
import com.solraro.ys.ran.ui.relation.RelationAttentionActivity;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注Adapter
 */
public class RelationAttentionAdapter extends RecyclerView.Adapter<RelationAttentionAdapter.ViewHolder> implements MyAdapterData<FollowMyEntity> {
    /**
     * Package-visible backing list in display order; its entities are changed in place to track
     * each row's follow state.
     */
    List<FollowMyEntity> dataList = new ArrayList<>();
    private RelationAttentionActivity activity;
    /**
     * Captured from the first parent view and used for row-tap navigation; image loading uses the
     * activity instead.
     */
    private Context context;

    public RelationAttentionAdapter(RelationAttentionActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_relation_attention, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FollowMyEntity data = dataList.get(position);
        // Listeners are set again on every bind so a recycled holder acts on the row it currently
        // shows.
        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtil.toUserHome(context,data.getUid());
            }
        });

        ImageLoader.getInstance().loadImage(activity, GlideOptions.Builder.newInstance().setImageView(holder.ivAvatar).setUrl(AppConfig.getImagePath(data.getPortraitUrl())).builder());
        holder.ivNickname.setText(data.getNickName());
        holder.ivSolraro.setText("然猫号：" + data.getUserId());

        // States 0 and 1 show the text toggle with their own listener; 2 and 3 hide the text and
        // show the image view instead.
        int follow = data.getFollow();
        if (follow == 0) {
            holder.ivGzText.setSelected(true);
            holder.ivGzText.setVisibility(View.VISIBLE);
            holder.ivGzImg.setVisibility(View.GONE);
            holder.ivGzText.setText("关注");
            holder.ivGzText.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // 3 marks a pending follow, which resultFollow maps back to 1 on success.
                    data.setFollow(3); //加载中
                    notifyItemChanged(position);

                    activity.followUser(data.getUid(), 1); //发起关注
                }
            });
        }

        if (follow == 1) {
            holder.ivGzText.setSelected(false);
            holder.ivGzText.setVisibility(View.VISIBLE);
            holder.ivGzImg.setVisibility(View.GONE);
            holder.ivGzText.setText("已关注");
            holder.ivGzText.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // 2 marks a pending unfollow, which resultFollow maps back to 0 on success.
                    data.setFollow(2); //加载中
                    notifyItemChanged(position);

                    activity.followUser(data.getUid(), 0); //取消关注
                }
            });
        }

        if (follow == 2 || follow == 3) {
            holder.ivGzText.setVisibility(View.GONE);
            holder.ivGzImg.setVisibility(View.VISIBLE);
        }

    }


    //请求结果
    public void resultFollow(long uid, boolean success) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Every row with the matching uid is updated, not only the first. Rows already at 0 or 1
        // are skipped, so a late or repeated result leaves them as they are.
        for (int i = 0; i < dataList.size(); i++) {
            FollowMyEntity followMyEntity = dataList.get(i);
            if (followMyEntity.getUid() == uid) {
                int follow = followMyEntity.getFollow();
                if (follow < 2) {
                    continue;
                }
                // Subtracting 2 gives the requested state: a pending unfollow (2) becomes 0 and a
                // pending follow (3) becomes 1.
                follow = follow - 2;
                if (!success) {
                    // On failure the low bit is flipped to restore the earlier state, e.g. 3 gives
                    // 1, then ~1 & 1 gives 0, so the user shows as not followed again.
                    follow = ~follow & 1;
                }
                followMyEntity.setFollow(follow);
                notifyItemChanged(i);
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onRefresh(List<FollowMyEntity> list) {
        dataList.clear();
        // A null list just clears the rows.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<FollowMyEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int currentItem = dataList.size();
        int addItem = list.size();
        dataList.addAll(list);
        // New rows start at the old size; e.g. with 20 rows and 10 added, positions 20 to 29 are
        // reported as inserted and then as changed.
        notifyItemRangeInserted(currentItem, addItem);
        notifyItemRangeChanged(currentItem, addItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivSolraro;
        ImageView ivGzImg;
        TextView ivGzText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGzImg = itemView.findViewById(R.id.iv_gz_img);
            ivGzText = itemView.findViewById(R.id.iv_gz_text);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
            ivSolraro = itemView.findViewById(R.id.dp_solraro);
        }
    }

}
