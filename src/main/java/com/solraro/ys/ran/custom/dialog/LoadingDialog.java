/*
 * A dialog whose only content is a centred TextView. setMsg changes that text, and neither the
 * back key nor a tap outside can dismiss the dialog.
 */
package com.solraro.ys.ran.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small waiting dialog with one line of text.
 */
public class LoadingDialog extends Dialog {
    private final TextView msgView;

    public LoadingDialog(Context context) {
        super(context);
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        // 24dp is converted to pixels by the screen density, for example 72px at density 3.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        msgView.setPadding(padding, padding, padding, padding);
        setContentView(msgView);
        setCancelable(false);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }
}
