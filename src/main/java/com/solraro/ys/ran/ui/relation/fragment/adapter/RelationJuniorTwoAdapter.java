/*
 * Shows a scrolling list of earning records, each with an avatar, nickname, description, time and
 * a "+…元" amount. Pages of records come in through onLoad, which appends them to an internal list
 * and refreshes the whole list. The context is captured from the parent the first time a view
 * holder is created. Binding then reuses that context to load the avatar image and to open a
 * user's home page when the avatar or nickname is tapped. The footer is switched on through
 * isOpenFooter.
 */
package com.solraro.ys.ran.ui.relation.fragment.adapter;

import android.content.Context;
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
import com.solraro.ys.ran.model.game.GameEarnModel;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class RelationJuniorTwoAdapter extends BaseAdapter<RelationJuniorTwoAdapter.ViewHolder> {

    /**
     * Null until the first view holder is created; after that it is reused for image loading and
     * navigation.
     */
    private Context context;
    /**
     * Starts empty, so customItemCount reports 0 before any page is loaded.
     */
    private List<GameEarnModel> dataList = new ArrayList<>();

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        // The position indexes dataList directly, so the count and the data must stay in step.
        // Both change only in onLoad, together with its refresh.
        GameEarnModel data = dataList.get(position);
        // The stored portrait path is resolved through AppConfig.getImagePath before it is handed
        // to the image loader.
        ImageLoader.getInstance().loadImage(context, GlideOptions.Builder.newInstance()
                .setImageView(holder.ivAvatar)
                .setUrl(AppConfig.getImagePath(data.getPortraitUrl()))
                .builder());
        holder.ivNickname.setText(data.getNickName());
        // The listener is replaced on every bind, so a recycled holder always opens the uid of the
        // record it currently shows.
        holder.ivNickname.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                toUserHome(data.getUid());
            }
        });
        holder.ivAvatar.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                toUserHome(data.getUid());
            }
        });
        holder.ivDesc.setText(data.getRecordDesc());
        // The earn time goes through Long.valueOf before formatting. If it arrives as text, it
        // must be numeric or binding throws NumberFormatException.
        holder.ivTime.setText(DateUtil.timeToDate(Long.valueOf(data.getEarnTime()), null, ""));
        holder.ivPrice.setText("+" + NumberUtil.formatMoney(data.getPrice()) + "元");
    }

    private void toUserHome(long uid) {
        ActivityUtil.toUserHome(context, uid);
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first call sets the context; later calls keep the one already stored.
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_relation_junior_two, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends rather than replaces, so loading the same page twice shows its rows twice. A null
     * argument is ignored without a refresh.
     */
    public void onLoad(List<GameEarnModel> dataList) {
        if (dataList == null) return;
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(dataList);
        // Refreshes every row rather than just the inserted range, so all visible rows rebind.
        notifyDataSetChanged();
    }

    /**
     * Looks up the five row views once, so each bind only sets their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivDesc;
        TextView ivTime;
        TextView ivPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
            ivDesc = itemView.findViewById(R.id.dp_desc);
            ivTime = itemView.findViewById(R.id.dp_time);
            ivPrice = itemView.findViewById(R.id.dp_price);
        }
    }

    @Override
    public boolean isOpenFooter() {
        return true;
    }
}
