/*
 * Lays out a horizontal row of share targets above a full-width cancel bar, and callers add each
 * target with addItem. Every item gets zero width and weight 1, so the row splits its width
 * equally; with four items, each takes a quarter. Item taps run only the caller's listener and do
 * not close the dialog. Of the shown code, only the cancel bar closes it, through setCancel.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.utils.SizeUtil;

/**
 * A row of share targets, each an icon with its name, and 取消 below.
 */
public class ShareDialog extends Dialog {
    private final LinearLayout ivItems;

    public ShareDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ivItems = new LinearLayout(activity);
        // Puts 15dp of padding, converted by SizeUtil.dp2px, around the item row.
        int pad = SizeUtil.dp2px(15);
        ivItems.setPadding(pad, pad, pad, pad);
        root.addView(ivItems, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancel();
            }
        });
        // The cancel bar is a fixed 48dp tall and spans the full width, with its text centred.
        root.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(48)));
        setContentView(root);
    }

    public void addItem(int icon, String name, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        // The icon resource id is placed above the name, and 0 in the other slots leaves those
        // sides empty.
        item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        item.setOnClickListener(listener);
        ivItems.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Dismisses without checking isShowing first, unlike TaskDialog.setCancel.
     */
    public void setCancel() {
        dismiss();
    }
}
