/*
 * Shows a list of packages that the caller owns and tracks one selected index. Each tap moves the
 * selection, redraws the old and the new rows, and calls host.onSelect. The activity reads the
 * choice back through getSelectPos.
 */
package com.solraro.ys.ran.ui.meal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.model.MealPackageEntity;
import com.solraro.ys.ran.ui.meal.MealPayActivity;
import com.solraro.ys.ran.utils.NumberUtil;

import java.util.List;

/**
 * The packages on sale, one selected (the first at the start); a tap selects a row and tells the
 * screen.
 */
public class MealPayAdapter extends RecyclerView.Adapter<MealPayAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it appear only once the adapter is
     * notified.
     */
    private final List<MealPackageEntity> dataList;
    private final int type;
    private final MealPayActivity host;
    /**
     * The selection starts at 0, so the first row is selected before any tap; with an empty list
     * it points at no row.
     */
    private int selectPos;

    public MealPayAdapter(List<MealPackageEntity> dataList, int type, MealPayActivity host) {
        this.dataList = dataList;
        this.type = type;
        this.host = host;
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MealPackageEntity entity = dataList.get(position);
        // Types 1 and 2 are counted in hours, 3 and 11 in times.
        holder.ivTitle.setText(entity.getPackageName() + " " + entity.getPackageNum() + (type == ActivityCode.MEAL_TYPE_RECOMMEND || type == ActivityCode.MEAL_TYPE_TOP ? "小时" : "次"));
        // The price is formatted by NumberUtil.formatMoney and followed by 元.
        holder.ivDesc.setText(NumberUtil.formatMoney(entity.getPackagePrice()) + "元");
        // The selected state is set on every bind, so a recycled row does not keep a stale
        // highlight.
        holder.itemView.setSelected(position == selectPos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = selectPos;
                // getAdapterPosition gives the row's current position. Example: with 0 selected, a
                // tap on row 2 redraws rows 0 and 2 and calls onSelect(2).
                selectPos = holder.getAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(selectPos);
                host.onSelect(selectPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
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
