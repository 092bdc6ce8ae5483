package com.solraro.ys.ran.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * A screen's title bar: back (closes the screen), the title, and an optional action text at the
 * end (pbRight).
 */
public class PageBarView extends LinearLayout {
    private final TextView ivTitle;
    private final TextView ivRight;

    public PageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = SizeUtil.dp2px(15);
        TextView ivBack = new TextView(context);
        ivBack.setText("〈");
        ivBack.setTextSize(18);
        ivBack.setPadding(pad, 0, pad, 0);
        ivBack.setGravity(Gravity.CENTER);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(ivBack, new LayoutParams(-2, -1));
        ivTitle = new TextView(context);
        ivTitle.setTextSize(17);
        ivTitle.setTextColor(context.getColor(R.color.text_color));
        ivTitle.setGravity(Gravity.CENTER);
        ivTitle.setSingleLine(true);
        addView(ivTitle, new LayoutParams(0, -1, 1));
        ivRight = new TextView(context);
        ivRight.setPadding(pad, 0, pad, 0);
        ivRight.setGravity(Gravity.CENTER);
        addView(ivRight, new LayoutParams(-2, -1));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageBarView);
        ivTitle.setText(a.getString(R.styleable.PageBarView_pbTitle));
        String right = a.getString(R.styleable.PageBarView_pbRight);
        a.recycle();
        ivRight.setText(right);
        ivRight.setVisibility(TextUtils.isEmpty(right) ? INVISIBLE : VISIBLE);
    }

    public void setIvTitle(String title) {
        ivTitle.setText(title);
    }

    public void setMtClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setRightImgClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }
}
