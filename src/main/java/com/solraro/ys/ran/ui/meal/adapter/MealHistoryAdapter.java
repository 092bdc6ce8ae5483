/*
 * A paged list of package purchases built on BaseAdapter. Its custom* methods are the base class's
 * hooks for count, bind and create. onRefresh replaces the data and onLoad appends a page. The
 * unit word on each row depends on type, which the screen supplies through setType.
 */
package com.solraro.ys.ran.ui.meal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.model.PackageRecordEntity;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages bought: name with the hours or times it added, its price and the time of purchase.
 */
public class MealHistoryAdapter extends BaseAdapter<MealHistoryAdapter.ViewHolder> implements MyAdapterData<PackageRecordEntity> {
    private final List<PackageRecordEntity> dataList = new ArrayList<>();
    /**
     * type is read at bind time, so changing it affects only rows bound afterwards unless the list
     * is refreshed.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        PackageRecordEntity entity = dataList.get(position);
        // Example: name A with num 3 under an hour type reads "A +3小时", and under any other type
        // it reads "A +3次".
        holder.ivTitle.setText(entity.getPackageName() + " +" + entity.getPackageNum() + (type == ActivityCode.MEAL_TYPE_RECOMMEND || type == ActivityCode.MEAL_TYPE_TOP ? "小时" : "次"));
        // The price is formatted by NumberUtil.formatMoney and followed by 元 and two spaces, then
        // the creation time formatted by DateUtil.timeToDate.
        holder.ivDesc.setText(NumberUtil.formatMoney(entity.getPackagePrice()) + "元  " + DateUtil.timeToDate(entity.getCreateTime(), null, ""));
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
    }

    @Override
    public void onRefresh(List<PackageRecordEntity> list) {
        dataList.clear();
        // A null list empties the adapter and still redraws it.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<PackageRecordEntity> list) {
        // A null or empty page is ignored, with no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // start is the index in dataList. Example: 10 rows plus a page of 10 reports the range 10
        // to 19 through BaseAdapter's customInserted.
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
