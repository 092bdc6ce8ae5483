/*
 * Stacks a title, a description and a 再看一个 button in a Dialog built in code. The two text setters
 * return this so they can be chained. setButtonListener returns nothing, so it ends a chain. The
 * button has no action until that listener is set, and the dialog never closes itself on a tap;
 * any dismiss is up to the listener.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.utils.ActivityUtil;

/**
 * What a watched video earned, with a button for the next video.
 */
public class VideoAccountDialog extends Dialog {
    private final TextView titleView;
    private final TextView descView;
    private final TextView button;

    public VideoAccountDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = NormalDialog.addText(root, 18);
        descView = NormalDialog.addText(root, 14);
        // All three views come from NormalDialog.addText, differing only in text size.
        button = NormalDialog.addText(root, 16);
        button.setText("再看一个");
        setContentView(root);
    }

    public VideoAccountDialog setDialogTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public VideoAccountDialog setDialogDesc(String desc) {
        descView.setText(desc);
        return this;
    }

    public void setButtonListener(ActivityUtil.OnMultiClickListener listener) {
        button.setOnClickListener(listener);
    }
}
