/*
 * Measures each child to the cell width, then places children left to right and wraps after every
 * column-th child. Measure and layout walk the children in the same order and share cellWidth, so
 * the two stay in step.
 */
package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solraro.ys.ran.R;

/**
 * Lays its children out in rows of gvColumn equal cells (default 5), gvSpace apart; each row is
 * as tall as its tallest child.
 */
public class GridView extends ViewGroup {
    private final int column;
    private final int space;

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
        // At least one column, so cellWidth and the modulo never divide by zero.
        column = Math.max(1, a.getInt(R.styleable.GridView_gvColumn, 5));
        space = a.getDimensionPixelSize(R.styleable.GridView_gvSpace, 0);
        a.recycle();
    }

    /**
     * Width left after padding and gaps, split evenly with the remainder dropped. For example,
     * 1080 px with 5 columns and 10 px gaps gives (1080 - 40) / 5 = 208.
     */
    private int cellWidth(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - space * (column - 1)) / column;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, cellWidth(width));
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A fixed layout height is kept exactly; a wrap or match height leaves the child free
            // to choose its own.
            int childHeight = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    childHeight >= 0 ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row ends at its last column or at the last child, and gaps go only between rows.
            // So 7 children in 5 columns give top padding + row 1 + space + row 2 + bottom
            // padding.
            if (i % column == column - 1 || i == count - 1) {
                height += rowHeight + (i == count - 1 ? 0 : space);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % column) * (cell + space);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % column == column - 1) {
                top += rowHeight + space;
                rowHeight = 0;
            }
        }
    }
}
