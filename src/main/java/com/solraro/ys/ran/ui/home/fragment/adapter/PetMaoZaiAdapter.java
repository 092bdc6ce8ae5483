/*
 * The adapter plugs into the project's BaseAdapter through the customItemCount,
 * customBindViewHolder and customCreateViewHolder hooks. Each row shows a CatActModel's title and
 * content. A tap reports the row's position to OnChooseListener, and onRefresh swaps in a new list
 * and redraws.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.baseadapter.base.BaseAdapter;
import com.solraro.ys.ran.model.CatActModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pet home's ways to get kittens or reset their escape time; tapping one tells the chooser.
 */
public class PetMaoZaiAdapter extends BaseAdapter<PetMaoZaiAdapter.ViewHolder> {
    private final List<CatActModel> dataList = new ArrayList<>();
    /**
     * This listener is optional: while it is null, taps on rows do nothing.
     */
    private OnChooseListener onChooseListener;

    public interface OnChooseListener {
        void onChoose(int position);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;
    }

    @Override
    public int customItemCount() {
        return dataList.size();
    }

    @Override
    public void customBindViewHolder(ViewHolder holder, final int position) {
        // Title fills iv_title and content fills iv_desc of adapter_text_item, the same row layout
        // PetNewAdapter uses.
        CatActModel model = dataList.get(position);
        holder.ivTitle.setText(model.getTitle());
        holder.ivDesc.setText(model.getContent());
        // The listener is set again on each bind, so a recycled row reports the position it was
        // last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    // The chooser receives the position passed to customBindViewHolder and maps it
                    // to its own data.
                    onChooseListener.onChoose(position);
                }
            }
        });
    }

    @Override
    public ViewHolder customCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_item, parent, false));
    }

    /**
     * A null list clears every row. Elements are copied in, and then the whole list redraws.
     */
    public void onRefresh(List<CatActModel> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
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
