/*
 * Shows users the signed-in user can ask to befriend, one row each with avatar, nickname and 然猫号
 * id. Tapping the add button opens a RelationAddDialog. Confirming the dialog passes the row's uid
 * and the typed message to the owning RelationAddFriendActivity's addFriend. Tapping the row opens
 * that user's home page. onRefresh replaces the rows, onLoad appends a page, and resultAdd removes
 * the row for a given uid.
 */
package com.solraro.ys.ran.ui.relation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.view.RounTextView;
import com.solraro.ys.ran.model.relation.RelationFriendsModel;
import com.solraro.ys.ran.ui.relation.RelationAddFriendActivity;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.widget.dialog.relation.RelationAddDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请添加好友列表
 */
public class RelationAddFriendAdapter extends BaseAdapter<RelationAddFriendAdapter.ViewHolder> implements MyAdapterData<RelationFriendsModel> {
    /**
     * Backing rows in display order; the positions used in binding and in resultAdd index straight
     * into this list.
     */
    private List<RelationFriendsModel> dataList = new ArrayList<>();
    /**
     * Set from the first parent seen in customCreateViewHolder and reused for image loading and
     * navigation while binding, so it stays null until a holder has been created.
     */
    private Context context;
    private RelationAddFriendActivity activity;

    public RelationAddFriendAdapter(RelationAddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        RelationFriendsModel data = dataList.get(position);
        // A new listener is attached on every bind, so a recycled holder always acts on the row it
        // currently shows through the captured data.
        holder.ivAdd.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                RelationAddDialog dialog = new RelationAddDialog(activity);
                dialog.setAvatar(data.getPortraitUrl());
                dialog.setNickname(data.getNickName());
                // The dialog's text starts out as "我是" followed by the signed-in user's nickname.
                dialog.setEditText("我是" + AppUser.getUserEntity().getNickName());
                dialog.setOnSureListener(new RelationAddDialog.OnSureListener() {
                    @Override
                    public void onSure(String message) {
                        // Skips the request if the activity is already finishing when the user
                        // confirms the dialog.
                        if (activity.isFinishing()) return;
                        activity.addFriend(data.getUid(), message);
                    }
                });
                dialog.show();
            }
        });
        // The raw portrait value goes through AppConfig.getImagePath before it is loaded into the
        // avatar view.
        ImageLoader.getInstance().loadImage(context, GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(data.getPortraitUrl())).setImageView(holder.ivAvatar).builder());
        holder.ivNickname.setText(data.getNickName());
        holder.ivDesc.setText("然猫号：" + data.getUserId());
        holder.itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtil.toUserHome(context, data.getUid());
            }
        });
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_relation_add_friend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRefresh(List<RelationFriendsModel> list) {
        dataList.clear();
        // A null or empty list leaves the adapter with no rows rather than keeping the old ones.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<RelationFriendsModel> list) {
        // There is nothing to append, so no insert notification is sent.
        if (list == null || list.size() == 0) {
            return;
        }
        int currentItemCount = dataList.size();
        int addItemCount = list.size();
        dataList.addAll(list);
        // New rows start at the old size, e.g. 20 existing rows plus 10 new ones calls
        // customInserted(20, 10).
        customInserted(currentItemCount, addItemCount);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RounTextView ivAdd;
        RoundedImageView ivAvatar;
        TextView ivNickname;
        TextView ivDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.dp_add);
            ivAvatar = itemView.findViewById(R.id.dp_avatar);
            ivNickname = itemView.findViewById(R.id.dp_nickname);
            ivDesc = itemView.findViewById(R.id.dp_desc);
        }
    }

    /**
     * Reports true to BaseAdapter's footer option for this list.
     */
    @Override
    public boolean isOpenFooter() {
        return true;
    }

    /**
     * Removes only the first row whose uid matches and then stops; with no match nothing changes.
     * The range-changed call rebinds every row from i to the old end so they pick up their new
     * positions, e.g. removing index 2 of 5 marks 3 rows changed starting at 2.
     */
    public void resultAdd(long uid) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getUid() == uid) {
                int oldSize = dataList.size();
                dataList.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, oldSize - i);
                return;
            }
        }
    }

}
