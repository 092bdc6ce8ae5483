/*
 * setTabSelected sets the selected state and derives the size, weight and colour from it. Selected
 * tabs use selectSize, bold and default_hone; unselected tabs use normalSize, normal weight and
 * text_color.
 */
package com.solraro.ys.ran.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.solraro.ys.ran.R;

/**
 * A tab title that grows, bolds and takes the accent colour while selected.
 */
public class TabItemView extends AppCompatTextView {
    private float selectSize = 16;
    private float normalSize = 15;

    public TabItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTabSelected(false);
    }

    /**
     * The new size takes effect only at the next setTabSelected call; unlike setNormalSize, this
     * setter does not restyle now.
     */
    public void setSelectSize(float sp) {
        this.selectSize = sp;
    }

    public void setNormalSize(float sp) {
        this.normalSize = sp;
        // The tab restyles at once, so a tab that is currently unselected shows the new size
        // immediately.
        setTabSelected(isSelected());
    }

    public void setTabSelected(boolean selected) {
        setSelected(selected);
        setTextSize(selected ? selectSize : normalSize);
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        setTextColor(getContext().getColor(selected ? R.color.default_hone : R.color.text_color));
    }
}
