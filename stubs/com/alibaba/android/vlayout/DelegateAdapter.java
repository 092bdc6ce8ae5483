// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout, not served): one
// RecyclerView adapter over a chain of sub-adapters, shown in the order they were added; each
// sub-adapter's changes reach the list at its own offset.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Adapter> adapters = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    /** A part of the chain: an ordinary adapter whose rows the DelegateAdapter places. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }

    public void addAdapter(final Adapter adapter) {
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(offset(adapter) + start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(offset(adapter) + start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(offset(adapter) + start, count);
            }
        });
        notifyDataSetChanged();
    }

    private int offset(Adapter adapter) {
        int offset = 0;
        for (Adapter a : adapters) {
            if (a == adapter) {
                break;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    /** The sub-adapter index of a position and the position inside it. */
    private int[] find(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = find(position);
        // The sub-adapter's index rides in the high bits, its own view type in the low ones.
        return (at[0] << 16) | adapters.get(at[0]).getItemViewType(at[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType >>> 16).onCreateViewHolder(parent, viewType & 0xFFFF);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = find(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : adapters) {
            count += a.getItemCount();
        }
        return count;
    }
}
