/*
 * Lists friend applications with avatar, nickname and apply time. Each row shows either a look
 * button or, when its status is 1, a refuse label in its place. The look button opens
 * RelationApplyActivity for that application, and tapping the row opens the row user's home page
 * through the owning RelationWaitFriendActivity. onRefresh replaces the rows and onLoad appends a
 * page. resultSync applies an outcome by application id, either dropping the row or switching it
 * to status 1.
 */
package com.solraro.ys.ran.ui.relation.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.model.relation.RelationApplyModel;
import com.solraro.ys.ran.ui.relation.RelationApplyActivity;
import com.solraro.ys.ran.ui.relation.RelationWaitFriendActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待通过列表
 */
public class RelationWaitFriendAdapter extends BaseAdapter<RelationWaitFriendAdapter.ViewHolder> implements MyAdapterData<RelationApplyModel> {
    /**
     * Rows in display order, looked up by position when binding and by application id in
     * resultSync.
     */
    private List<RelationApplyModel> dataList = new ArrayList<>();
    /**
     * Serves as the Context for inflating, image loading, navigation and starting
     * RelationApplyActivity.
     */
    RelationWaitFriendActivity activity;

    public RelationWaitFriendAdapter(RelationWaitFriendActivity activity){
        this.activity = activity;
    }


    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        RelationApplyModel data = dataList.get(position);
        holder.ivLook.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The application id is passed under the extra key "ID".
                Intent intent = new Intent(activity,RelationApplyActivity.class);
                intent.putExtra("ID",data.getApplyId());
                activity.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtil.toUserHome(activity,data.getUid());
            }
        });
        ImageLoader.getInstance().loadImage(activity, GlideOptions.Builder.newInstance().setImageView(holder.ivAvatar).setUrl(AppConfig.getImagePath(data.getPortraitUrl())).builder());
        holder.ivNickname.setText(data.getNickName());
        // The apply time is converted with Long.valueOf and formatted by DateUtil.timeToDate.
        holder.ivTime.setText(DateUtil.timeToDate(Long.valueOf(data.getApplyTime()),null,""));
        // Status 1 swaps the look button for the refuse label; any other status shows the button
        // and hides the label.
        if(data.getStatus() == 1){
            holder.ivLook.setVisibility(View.GONE);
            holder.ivRefuse.setVisibility(View.VISIBLE);
        }else{
            holder.ivLook.setVisibility(View.VISIBLE);
            holder.ivRefuse.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(activity).inflate(R.layout.adapter_relation_wait_friend,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onRefresh(List<RelationApplyModel> list) {
        dataList.clear();
        // A null or empty list leaves the adapter with no rows.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<RelationApplyModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Appended rows start at the old size, e.g. 15 rows plus 5 new ones calls
        // customInserted(15, 5).
        int currentItemCount = dataList.size();
        int addItemCount = list.size();
        dataList.addAll(list);
        customInserted(currentItemCount, addItemCount);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RounTextView ivLook;
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivTime;
        TextView ivRefuse;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLook = itemView.findViewById(R.id.dp_look);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
            ivTime = itemView.findViewById(R.id.dp_time);
            ivRefuse = itemView.findViewById(R.id.dp_refuse);
        }
    }

    /**
     * Reports true to BaseAdapter's footer option for this list.
     */
    @Override
    public boolean isOpenFooter() {
        return true;
    }

    //结果
    public void resultSync(int result,String applyId){
        // Acts only on the first row whose application id equals applyId and then returns; with no
        // match nothing happens. Result 0 removes the row, and any other result sets status 1 so
        // the next bind shows the refuse label. In both cases the whole list is redrawn.
        for(int i=0 ; i<dataList.size();i++){
            RelationApplyModel applyModel = dataList.get(i);
            if(applyModel.getApplyId().equals(applyId)){
                if(result == 0){
                    dataList.remove(i);
                }else {
                    applyModel.setStatus(1);
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

}
