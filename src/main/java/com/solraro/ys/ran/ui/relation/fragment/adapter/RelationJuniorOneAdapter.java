/*
 * Lists subordinate records through BaseAdapter's custom hooks: customItemCount reports the rows
 * held, customCreateViewHolder inflates a row, and customBindViewHolder fills avatar, nickname and
 * formatted join time and wires the row tap. Rows arrive only through onLoad, which appends each
 * page and redraws the list.
 */
package com.solraro.ys.ran.ui.relation.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.model.game.GameSubModel;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The subordinates: avatar, nickname and when they joined; a row opens the user's page.
 */
public class RelationJuniorOneAdapter extends BaseAdapter<RelationJuniorOneAdapter.ViewHolder> {
    /**
     * Grows page by page and is never cleared here, so rows accumulate in load order.
     */
    private final List<GameSubModel> dataList = new ArrayList<>();

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        GameSubModel data = dataList.get(position);
        // The portrait path becomes a full image URL through AppConfig.getImagePath before
        // loading.
        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), GlideOptions.Builder.newInstance()
                .setImageView(holder.ivAvatar)
                .setUrl(AppConfig.getImagePath(data.getPortraitUrl()))
                .builder());
        holder.ivNickname.setText(data.getNickName());
        holder.ivTime.setText(DateUtil.timeToDate(Long.valueOf(data.getRegisterTime()), null, ""));
        // A new listener is set on every bind, so a recycled row opens the uid of the data it now
        // shows.
        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtil.toUserHome(view.getContext(), data.getUid());
            }
        });
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_relation_junior_two, parent, false));
    }

    public void onLoad(List<GameSubModel> list) {
        // A null page is ignored; an empty one still triggers a redraw.
        if (list == null) return;
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the three dp_ views of one row so binding does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
            ivTime = itemView.findViewById(R.id.dp_time);
        }
    }
}
