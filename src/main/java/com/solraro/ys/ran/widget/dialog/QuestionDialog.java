/*
 * Builds a small Dialog in code with a title, an optional label, a content text and two buttons,
 * and is set up through chained setters before show(). The constructor wires both buttons once.
 * Their handlers read okListener and cancelListener at tap time, so a listener set after
 * construction, or even after show(), still takes effect. Each button first closes the dialog
 * through cancelDialog and only then calls its listener, so a listener that opens another dialog
 * opens it after this one is gone. Text views and their sizes come from NormalDialog.addText.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with "确定" and "取消": a tap on either closes it and then runs that button's
 * listener. Built by chained setters, then show().
 */
public class QuestionDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView labelView;
    private final TextView contentView;
    private final TextView okView;
    private final TextView cancelView;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public QuestionDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels by the screen density, so at density 2.0 the padding is 32 px;
        // the cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = NormalDialog.addText(root, 18);
        labelView = NormalDialog.addText(root, 13);
        // Stays hidden until setLabel gives it text, so an unused label takes no space.
        labelView.setVisibility(View.GONE);
        contentView = NormalDialog.addText(root, 15);
        // LinkMovementMethod lets clickable spans in the content respond to taps; without it they
        // would show but not react.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        // Cancel is added before OK, so it sits on the left of the default horizontal button row.
        cancelView = NormalDialog.addText(buttons, 16);
        okView = NormalDialog.addText(buttons, 16);
        cancelView.setText("取消");
        okView.setText("确定");
        // With a null listener, a tap only closes the dialog.
        cancelView.setOnClickListener(v -> {
            cancelDialog();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        okView.setOnClickListener(v -> {
            cancelDialog();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        dialog.setContentView(root);
    }

    public QuestionDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public QuestionDialog setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(View.VISIBLE);
        return this;
    }

    public QuestionDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public QuestionDialog setOkTitle(String title) {
        okView.setText(title);
        return this;
    }

    public QuestionDialog setCancelTitle(String title) {
        cancelView.setText(title);
        return this;
    }

    public QuestionDialog setOkListener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    public QuestionDialog setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * false keeps the dialog open against the back key and taps outside it.
     */
    public QuestionDialog setCanTouch(boolean canTouch) {
        dialog.setCancelable(canTouch);
        dialog.setCanceledOnTouchOutside(canTouch);
        return this;
    }

    public QuestionDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Gives callers the content view itself, so they can set styled or spanned text that the
     * String parameter of setContent cannot carry.
     */
    public TextView getIvContent() {
        return contentView;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The isShowing check makes a second call, or a tap after the dialog has already closed, do
     * nothing.
     */
    public void cancelDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
