/*
 * Builds the bar in code from four children: a back arrow, a title with weight 1 that fills the
 * middle, an action text and an action image. They are filled from the pbTitle, pbRight and
 * pbRightImg attributes. The back arrow finishes the hosting Activity, and callers attach their
 * own listeners to the action text and the action image. The title can be set again later, but the
 * image comes only from the attribute.
 */
package com.solraro.ys.ran.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
    private final ImageView ivRightImg;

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
                // A view's context is not always an Activity (for example, it may be a
                // ContextThemeWrapper), so the cast is guarded; when it is not an Activity, back
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(ivBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        ivTitle = new TextView(context);
        ivTitle.setTextSize(17);
        ivTitle.setTextColor(context.getColor(R.color.text_color));
        ivTitle.setGravity(Gravity.CENTER);
        ivTitle.setSingleLine(true);
        // Zero width with weight 1 gives the title all the space left over by the side views, and
        // its centre gravity centres the text within that space.
        addView(ivTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        ivRight = new TextView(context);
        ivRight.setPadding(pad, 0, pad, 0);
        ivRight.setGravity(Gravity.CENTER);
        addView(ivRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        ivRightImg = new ImageView(context);
        ivRightImg.setPadding(pad, 0, pad, 0);
        addView(ivRightImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The attributes are read after all children exist, so that the title, the action text and
        // the image can be filled straight away.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageBarView);
        ivTitle.setText(a.getString(R.styleable.PageBarView_pbTitle));
        String right = a.getString(R.styleable.PageBarView_pbRight);
        int rightImg = a.getResourceId(R.styleable.PageBarView_pbRightImg, 0);
        a.recycle();
        ivRight.setText(right);
        // An empty pbRight leaves the action text INVISIBLE, so its padded width still takes
        // space. A missing pbRightImg makes the image GONE, so it takes none.
        ivRight.setVisibility(TextUtils.isEmpty(right) ? INVISIBLE : VISIBLE);
        // An id of 0 means pbRightImg was not given.
        if (rightImg != 0) {
            ivRightImg.setImageResource(rightImg);
        }
        ivRightImg.setVisibility(rightImg == 0 ? GONE : VISIBLE);
    }

    public void setIvTitle(String title) {
        ivTitle.setText(title);
    }

    /**
     * The action image at the end (pbRightImg).
     */
    public void setRightImgClickListener(OnClickListener listener) {
        ivRightImg.setOnClickListener(listener);
    }

    /**
     * The listener goes to the action text (pbRight); while that text is INVISIBLE it receives no
     * taps.
     */
    public void setMtClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }
}
