/*
 * Keeps friend records in one list and binds each one to a row. The caller fills the list through
 * MyAdapterData: onRefresh replaces everything and redraws, while onLoad appends a page and
 * reports only the inserted range.
 */
package com.solraro.ys.ran.ui.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.relation.RelationFriendsModel;
import com.solraro.ys.ran.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends: avatar, nickname and 然猫号; a row opens the chat with that friend.
 */
public class ImFriendAdapter extends RecyclerView.Adapter<ImFriendAdapter.ViewHolder> implements MyAdapterData<RelationFriendsModel> {
    private final List<RelationFriendsModel> dataList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_im_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row reads its record by position from dataList, which only onRefresh and onLoad
        // change.
        RelationFriendsModel data = dataList.get(position);
        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), GlideOptions.Builder.newInstance()
                .setImageView(holder.ivAvatar).setUrl(AppConfig.getImagePath(data.getPortraitUrl())).builder());
        holder.ivNickname.setText(data.getNickName());
        // The label shows getUserId, but a tap uses getUid; these are separate fields of the
        // record.
        holder.ivDesc.setText("然猫号：" + data.getUserId());
        // The listener is set again on every bind, so a recycled row opens the friend it now shows
        // and not the one it held before.
        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtil.toChat(view.getContext(), data.getUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onRefresh(List<RelationFriendsModel> list) {
        dataList.clear();
        // A null list leaves the adapter empty and still redraws it.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<RelationFriendsModel> list) {
        // A null or empty page is ignored, and nothing is notified.
        if (list == null || list.size() == 0) {
            return;
        }
        // Example: with 20 rows and a page of 10, start is 20, so positions 20 to 29 are reported
        // as inserted.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
            ivDesc = itemView.findViewById(R.id.dp_desc);
        }
    }
}
