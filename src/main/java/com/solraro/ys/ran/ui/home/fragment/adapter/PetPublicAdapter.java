/*
 * Rows are plain TextViews built in code instead of inflated. onRefresh replaces every line, and
 * addData puts the newest message at index 0 so it appears on top.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pet home's public message feed, one line per message; a new message goes on top.
 */
public class PetPublicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> dataList = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is 6dp top and bottom and 12dp left and right.
        int pad = SizeUtil.dp2px(6);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setTextSize(12);
        view.setTextColor(0xff666666);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the text view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void onRefresh(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(String message) {
        // Inserting at index 0 with notifyItemInserted(0) moves the existing rows down by one
        // without redrawing the whole list.
        dataList.add(0, message);
        notifyItemInserted(0);
    }
}
