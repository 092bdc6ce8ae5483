/*
 * Builds a vertical column in code: a FrameLayout holding a 40dp icon with a red rounded badge at
 * its top-right corner, and a 12sp label below it. The icon and label come from udIcon and udText,
 * or later from setImageSrc and setSt. The badge starts hidden and appears only through setMsg.
 * The remaining setters resize the icon, set the gap above the label and restyle the label.
 */
package com.solraro.ys.ran.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * An icon above its label, with a small message badge on the icon's corner (a shortcut button).
 */
public class UpDownItemView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView ivText;
    private final TextView ivMsg;

    public UpDownItemView(Context context) {
        // With null attrs, obtainStyledAttributes returns only defaults, so no icon and no label
        // text are set.
        this(context, null);
    }

    public UpDownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout iconBox = new FrameLayout(context);
        ivIcon = new ImageView(context);
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The box wraps its children, so it is as large as the icon unless the badge is larger.
        iconBox.addView(ivIcon, new FrameLayout.LayoutParams(SizeUtil.dp2px(40), SizeUtil.dp2px(40), Gravity.CENTER));
        ivMsg = new TextView(context);
        ivMsg.setTextSize(9);
        ivMsg.setTextColor(Color.WHITE);
        ivMsg.setPadding(SizeUtil.dp2px(3), 0, SizeUtil.dp2px(3), 0);
        GradientDrawable back = new GradientDrawable();
        back.setCornerRadius(SizeUtil.dp2px(7));
        // The badge has an opaque red fill, and the 7dp radius rounds its ends for a single-line
        // count.
        back.setColor(0xffff3b30);
        ivMsg.setBackground(back);
        ivMsg.setVisibility(GONE);
        // END | TOP pins the badge over the icon's top-right corner in left-to-right layouts,
        // because both share the same box.
        iconBox.addView(ivMsg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivText = new TextView(context);
        ivText.setTextSize(12);
        ivText.setGravity(Gravity.CENTER);
        addView(ivText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UpDownItemView);
        int icon = a.getResourceId(R.styleable.UpDownItemView_udIcon, 0);
        // An id of 0 means udIcon was not given, so the icon is left empty.
        if (icon != 0) {
            ivIcon.setImageResource(icon);
        }
        ivText.setText(a.getString(R.styleable.UpDownItemView_udText));
        a.recycle();
    }

    /**
     * An empty message hides the badge.
     */
    public void setMsg(String msg) {
        ivMsg.setText(msg);
        ivMsg.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
    }

    /**
     * iconPx sets both the width and the height in pixels; spacePx becomes the label's top margin,
     * which is the gap under the icon.
     */
    public void setIconSizeWithSpace(int iconPx, int spacePx) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
        params.width = iconPx;
        params.height = iconPx;
        // setLayoutParams requests a new layout up the parent chain, and that pass also picks up
        // the margin change made on the next line.
        ivIcon.setLayoutParams(params);
        ((LayoutParams) ivText.getLayoutParams()).topMargin = spacePx;
    }

    public void setImageSrc(String url) {
        // Loads the URL into the icon through the app's ImageLoader, replacing any udIcon image.
        ImageLoader.getInstance().loadImage(getContext(), GlideOptions.Builder.newInstance().setUrl(url).setImageView(ivIcon).builder());
    }

    /**
     * This method takes raw pixels, not sp, and styles only the label.
     */
    public void setTextSize(int px) {
        ivText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTextColor(int color) {
        ivText.setTextColor(color);
    }

    public void setSt(String text) {
        ivText.setText(text);
    }
}
