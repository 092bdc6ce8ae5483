/*
 * Shows a ranked list of users in a RecyclerView. The first three rows show a rank image, and the
 * rest show the rank number as text. Each row shows either recent earnings or an invitation count,
 * depending on type. onRefresh replaces the whole list and redraws it, and onLoad does nothing.
 */
package com.solraro.ys.ran.ui.spread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.model.ExtensionInfoEntity;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class SpreadAdapter extends RecyclerView.Adapter<SpreadAdapter.ViewHolder> implements MyAdapterData<ExtensionInfoEntity.EarnedRank> {
    List<ExtensionInfoEntity.EarnedRank> dataList = new ArrayList<>();
    private Context context;
    /**
     * 0 shows recent earnings as money; any other value shows the invitation count. setType does
     * not redraw, so it takes effect on the next bind or refresh.
     */
    private int type = 0;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_spread_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExtensionInfoEntity.EarnedRank earnedRank = dataList.get(position);
        // Positions 0 to 2 switch the image's drawable to levels 1 to 3. From position 3 on, the
        // rank is shown as text, so position 3 shows "4".
        if (position < 3) {
            holder.ivPaiImg.setVisibility(View.VISIBLE);
            holder.ivPaiText.setVisibility(View.GONE);
            holder.ivPaiImg.getDrawable().setLevel(position + 1);
        } else {
            holder.ivPaiText.setVisibility(View.VISIBLE);
            holder.ivPaiImg.setVisibility(View.GONE);
            holder.ivPaiText.setText(String.valueOf(position + 1));
        }
        holder.ivNickName.setText(earnedRank.getNickName());
        if (type == 0) {
            holder.ivMoney.setText(NumberUtil.formatMoney(earnedRank.getRecentlyEarned()) + "元");
        } else {
            // Also used for any type other than 0.
            holder.ivMoney.setText(earnedRank.getInvitationNum() + "人");
        }
        holder.ivPersonNum.setText("然猫号:" + earnedRank.getUserId());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onRefresh(List<ExtensionInfoEntity.EarnedRank> dataList) {
        // The list is cleared first, so a null argument leaves the adapter empty rather than
        // keeping old rows.
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<ExtensionInfoEntity.EarnedRank> dataList) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPaiImg;
        TextView ivPaiText;
        TextView ivNickName;
        TextView ivPersonNum;
        AppCompatTextView ivMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPaiImg = itemView.findViewById(R.id.iv_pai_img);
            ivPaiText = itemView.findViewById(R.id.iv_pai_text);
            ivNickName = itemView.findViewById(R.id.iv_nickname);
            ivPersonNum = itemView.findViewById(R.id.iv_person_num);
            ivMoney = itemView.findViewById(R.id.iv_money);
        }
    }
}
