/*
 * Copies one fixed Rect into each item's offsets, so every row gets the same left, top, right and
 * bottom space.
 */
package com.solraro.ys.ran.custom.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every row of a list the same margins.
 */
public class MyAdapterDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept by reference, not copied.
     */
    private final Rect margin;

    public MyAdapterDecoration(Rect margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin);
    }
}
