/*
 * Builds one bottom-bar tab in code from a CustomTabEntity: a 40x24 dp box with the 24 dp icon in
 * its centre and the badge pinned to its top-right, and the title below. The owner changes its
 * look with setTabSelected and its badge with showMsg.
 */
package com.solraro.ys.ran.custom.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * One bottom tab: icon, title and an unread badge on the icon's corner.
 */
public class BottomBaseItemView extends LinearLayout {
    private final CustomTabEntity entity;
    private final ImageView ivIcon;
    private final TextView ivTitle;
    private final TextView ivMsg;

    public BottomBaseItemView(Context context, CustomTabEntity entity) {
        super(context);
        this.entity = entity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        FrameLayout iconBox = new FrameLayout(context);
        ivIcon = new ImageView(context);
        // The icon's 24 dp also sets the box's height; the box is 40 dp wide, so the top-end badge
        // sits over the icon's upper corner within the spare width.
        int size = SizeUtil.dp2px(24);
        iconBox.addView(ivIcon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        ivMsg = new TextView(context);
        ivMsg.setTextSize(9);
        ivMsg.setTextColor(Color.WHITE);
        ivMsg.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        // An 8 dp radius on a 14 dp tall badge rounds its ends fully, so one digit looks like a
        // dot and longer text like a pill.
        dot.setCornerRadius(SizeUtil.dp2px(8));
        dot.setColor(0xffff3b30);
        ivMsg.setBackground(dot);
        ivMsg.setVisibility(GONE);
        iconBox.addView(ivMsg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, SizeUtil.dp2px(14), Gravity.END | Gravity.TOP));
        addView(iconBox, new LayoutParams(SizeUtil.dp2px(40), size));
        ivTitle = new TextView(context);
        ivTitle.setTextSize(11);
        ivTitle.setText(entity.getTabTitle());
        addView(ivTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts unselected, so the unselected icon and text colour show until the navigation bar
        // selects a tab.
        setTabSelected(false);
    }

    public void setTabSelected(boolean selected) {
        // Also sets the view's selected state, which state-list backgrounds follow.
        setSelected(selected);
        ivIcon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        ivTitle.setTextColor(getContext().getColor(selected ? R.color.default_hone : R.color.text_color));
    }

    /**
     * A count above 99 shows as 99+; zero or less hides the badge.
     */
    public void showMsg(int num) {
        if (num <= 0) {
            ivMsg.setVisibility(View.GONE);
            return;
        }
        // For example 5 shows "5" and 150 shows "99+".
        ivMsg.setText(num > 99 ? "99+" : String.valueOf(num));
        ivMsg.setVisibility(View.VISIBLE);
    }
}
