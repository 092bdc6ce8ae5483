/*
 * Builds a vertical menu: a hint line, then items stacked one below another by addItem, then a 取消
 * line that closes the dialog. Each item takes an ActivityUtil.OnMultiClickListener, which becomes
 * the view's click listener. Tapping an item does not close the dialog; only setCancel does that
 * here.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.utils.ActivityUtil;

/**
 * A menu of icon items under a hint line (the reward detail's share and more menu); each item
 * runs its listener.
 */
public class TaskDialog extends Dialog {
    private final TextView hintView;
    private final LinearLayout items;

    public TaskDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        hintView = NormalDialog.addText(root, 15);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = NormalDialog.addText(root, 16);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> setCancel());
        setContentView(root);
    }

    /**
     * The hint is empty until this is called, and it can be changed at any time, even while the
     * dialog is showing.
     */
    public void setDialogHint(String hint) {
        hintView.setText(hint);
    }

    public void addItem(int drawableRes, String label, ActivityUtil.OnMultiClickListener listener) {
        TextView item = NormalDialog.addText(items, 15);
        item.setText(label);
        // The icon sits to the left of the label, and 0 in the other slots leaves those sides
        // empty.
        item.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        item.setOnClickListener(listener);
    }

    /**
     * The isShowing guard makes a call on a dialog that is not showing do nothing.
     */
    public void setCancel() {
        if (isShowing()) {
            dismiss();
        }
    }
}
