/*
 * Splits a flat list of home entries into pages of ten and shows each page as one RecyclerView
 * item holding a GridView of icon-and-title cells. onRefresh builds the pages, and
 * onBindViewHolder rebuilds that page's grid children from scratch on every bind. A tap opens the
 * entry's record URL through the fragment when there is one, and otherwise routes its jump path
 * through PageUtils. A long press on any cell opens the version switch dialog from
 * HomeTabsLongClickListener.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.GridView;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.ui.home.fragment.HomeFirstFragment;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.utils.SizeUtil;
import com.solraro.ys.ran.widget.UpDownItemView;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsAdapter extends RecyclerView.Adapter<HomeTabsAdapter.ViewHolder> {
    /**
     * Each inner list is one page of at most ten entries, kept in the order received.
     */
    private List<List<HomeBannerEntity>> dataList = new ArrayList<>();

    /**
     * Public so the long-press and version listeners can reach its context and activity.
     */
    public HomeFirstFragment fragment;

    public HomeTabsAdapter(HomeFirstFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.adapter_home_tabs_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<HomeBannerEntity> models = dataList.get(position);
        // Holders are recycled, so without this a reused grid would keep the previous page's cells
        // and add the new ones after them.
        holder.ivGrid.removeAllViews();

        for (int i = 0; i < models.size(); i++) {
            HomeBannerEntity data = models.get(i);
            UpDownItemView itemView = new UpDownItemView(fragment.getContext());
            itemView.setIconSizeWithSpace(SizeUtil.dp2px(35), SizeUtil.dp2px(4));

            itemView.setImageSrc(data.getBackPageUrl());
            itemView.setTextSize(SizeUtil.dp2px(13));
            itemView.setTextColor(fragment.getContext().getColor(R.color.text_color));
            itemView.setSt(data.getTitle());
            // setMsg is called only for a non-empty flag; otherwise the new cell keeps
            // UpDownItemView's default message.
            if (!TextUtils.isEmpty(data.getFlag())) {
                itemView.setMsg(data.getFlag());
            }

            // The item fills the cell's width and wraps its content height.
            holder.ivGrid.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setOnLongClickListener(new HomeTabsLongClickListener(this));

            itemView.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // A non-empty record URL takes precedence, and the jump path is used only when
                    // it is empty.
                    if (!TextUtils.isEmpty(data.getRecordUrl())) {
                        fragment.toTaobaoUrl(data.getRecordUrl());
                    } else {
                        PageUtils.toPage(data.getJumpPath(), fragment.getActivity());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        GridView ivGrid;

        public ViewHolder(View view) {
            super(view);
            ivGrid = view.findViewById(R.id.dp_grid);
        }
    }

    public void onRefresh(List<HomeBannerEntity> data) {
        // A null or empty list returns before clear, so the pages already shown stay on screen.
        if (data == null || data.size() == 0) return;
        int size = data.size();
        // Example: 23 entries give ceil(2.3) = 3 pages covering indexes 0–9, 10–19 and 20–22. The
        // last page is cut short by the max clamp below.
        int pageCount = (int) Math.ceil((float) size / 10);
        dataList.clear();
        for (int page = 0; page < pageCount; page++) {
            int max = (page + 1) * 10;
            int min = max - 10;
            if (max > size) {
                max = size;
            }

            List<HomeBannerEntity> newData = new ArrayList<>();
            for (int index = min; index < max; index++) {
                newData.add(data.get(index));
            }
            dataList.add(newData);
        }
        notifyDataSetChanged();
    }
}
