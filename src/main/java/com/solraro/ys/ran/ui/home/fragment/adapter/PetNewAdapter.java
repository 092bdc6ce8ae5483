/*
 * Through MyAdapterData, onRefresh replaces the rows with a first page and onLoad appends later
 * pages. Each row shows a dynamic's content above its creation time, using the shared
 * adapter_text_item layout. Appending announces only the new range through BaseAdapter's
 * customInserted, so existing rows are not redrawn.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.adapter.MyAdapterData;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.model.PetDynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the user's own pet dynamics (我的动态): what happened and when.
 */
public class PetNewAdapter extends BaseAdapter<PetNewAdapter.ViewHolder> implements MyAdapterData<PetDynamicEntity> {
    private final List<PetDynamicEntity> dataList = new ArrayList<>();

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, int position) {
        PetDynamicEntity entity = dataList.get(position);
        holder.ivTitle.setText(entity.getContent());
        // The creation time is shown as the string the entity holds, without formatting.
        holder.ivDesc.setText(entity.getCreateTime());
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
    }

    @Override
    public void onRefresh(List<PetDynamicEntity> list) {
        // A null page leaves the list empty, and any earlier pages are dropped before the redraw.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad(List<PetDynamicEntity> list) {
        // A null or empty page is ignored, and nothing is notified.
        if (list != null && !list.isEmpty()) {
            // Start is the old size. With 20 rows and a page of 10, this gives customInserted(20,
            // 10), which marks only the new rows.
            int start = dataList.size();
            dataList.addAll(list);
            customInserted(start, list.size());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ivTitle;
        final TextView ivDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.iv_title);
            ivDesc = itemView.findViewById(R.id.iv_desc);
        }
    }
}
