/*
 * Builds the row in code from four pieces. A 22dp icon and a title that fills the remaining width
 * come from the mlIcon and mlTitle attributes, followed by a grey hint and a grey " >" arrow, all
 * inside 15dp side padding. After construction only the hint can be changed, through setHintText.
 */
package com.solraro.ys.ran.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * A list row: icon, title, and a grey hint at the end before the arrow.
 */
public class MyListTabView extends LinearLayout {
    private final TextView ivHint;

    public MyListTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = SizeUtil.dp2px(15);
        setPadding(pad, 0, pad, 0);
        // The attributes are read once and recycled right after the title is set; the hint and the
        // arrow use none of them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyListTabView);
        ImageView ivIcon = new ImageView(context);
        // Without mlIcon the id is 0, and setImageResource(0) leaves the icon empty.
        ivIcon.setImageResource(a.getResourceId(R.styleable.MyListTabView_mlIcon, 0));
        addView(ivIcon, new LayoutParams(SizeUtil.dp2px(22), SizeUtil.dp2px(22)));
        TextView ivTitle = new TextView(context);
        ivTitle.setText(a.getString(R.styleable.MyListTabView_mlTitle));
        // TextView.setTextSize(float) takes sp.
        ivTitle.setTextSize(15);
        ivTitle.setTextColor(context.getColor(R.color.text_color));
        // Zero width with weight 1 lets the title fill the space between the icon and the hint,
        // which pushes the hint and the arrow to the end.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = SizeUtil.dp2px(10);
        addView(ivTitle, titleParams);
        a.recycle();
        ivHint = new TextView(context);
        ivHint.setTextSize(12);
        ivHint.setTextColor(0xff999999);
        addView(ivHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView ivArrow = new TextView(context);
        ivArrow.setText(" >");
        ivArrow.setTextColor(0xff999999);
        addView(ivArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String text) {
        ivHint.setText(text);
    }
}
