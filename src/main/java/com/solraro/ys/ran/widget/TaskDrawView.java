package com.solraro.ys.ran.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "我的任务" tab at the side of the reward detail.
 */
public class TaskDrawView extends AppCompatTextView {

    public TaskDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A fixed label that replaces any text given in the layout.
        setText("我的任务");
    }
}
