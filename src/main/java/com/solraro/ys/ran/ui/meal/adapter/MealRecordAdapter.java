/*
 * A paged list of package uses built on BaseAdapter, with one row per WealRecordModel. onRefresh
 * replaces the data and redraws it, while onLoad appends a page and reports only the new range
 * through customInserted.
 */
package com.solraro.ys.ran.ui.meal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.model.reward.WealRecordModel;
import com.solraro.ys.ran.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The uses of a package: what was refreshed, how much was spent and when.
 */
public class MealRecordAdapter extends BaseAdapter<MealRecordAdapter.ViewHolder> implements MyAdapterData<WealRecordModel> {
    private final List<WealRecordModel> dataList = new ArrayList<>();

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        WealRecordModel entity = dataList.get(position);
        // Example: use description X with a use count of 2 reads "X -2".
        holder.ivTitle.setText(entity.getUseDesc() + " -" + entity.getUseNum());
        // The usage time is formatted by DateUtil.timeToDate.
        holder.ivDesc.setText(DateUtil.timeToDate(entity.getUseTime(), null, ""));
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
    }

    @Override
    public void onRefresh(List<WealRecordModel> list) {
        dataList.clear();
        // A null list empties the adapter and still redraws it.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<WealRecordModel> list) {
        // A null or empty page is ignored, with no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // start is the index in dataList; for example, 15 rows plus a page of 5 reports positions
        // 15 to 19.
        int start = dataList.size();
        dataList.addAll(list);
        customInserted(start, list.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ivTitle;
        TextView ivDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivDesc = itemView.findViewById(R.id.iv_desc);
        }
    }
}
