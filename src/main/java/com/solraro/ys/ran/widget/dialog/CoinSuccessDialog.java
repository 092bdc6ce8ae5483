/*
 * Builds a column of three lines with NormalDialog.addText: a fixed heading, the content text from
 * setDialogContent, and a 开心收下 line that dismisses the dialog when tapped.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells what a watch-to-earn coin paid.
 */
public class CoinSuccessDialog extends Dialog {
    private final TextView contentView;

    public CoinSuccessDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        NormalDialog.addText(root, 18).setText("恭喜获得");
        contentView = NormalDialog.addText(root, 22);
        TextView ok = NormalDialog.addText(root, 16);
        ok.setText("开心收下");
        ok.setOnClickListener(v -> dismiss());
        setContentView(root);
    }

    /**
     * Returns this, so the text can be set and show called in one chain.
     */
    public CoinSuccessDialog setDialogContent(String content) {
        contentView.setText(content);
        return this;
    }
}
