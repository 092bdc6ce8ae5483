/*
 * Builds the layout in code: a title and a message stacked above a row that holds cancel and then
 * ok. Both buttons stay hidden until a setter gives them text and a listener. The setters return
 * the dialog for chaining, and addText is the shared helper that the package's other dialogs also
 * use to build their rows.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and one or two buttons; each button runs its listener, which closes the
 * dialog itself when it should.
 */
public class NormalDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView okView;
    private final TextView cancelView;

    public NormalDialog(Context context) {
        super(context);
        // 16dp is converted to pixels by hand, and the cast truncates instead of rounding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = addText(root, 18);
        contentView = addText(root, 15);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        // Cancel is added before ok, so it sits on the left.
        cancelView = addText(buttons, 16);
        okView = addText(buttons, 16);
        cancelView.setVisibility(View.GONE);
        okView.setVisibility(View.GONE);
        setContentView(root);
    }

    /** A centred line of text of the given size, added to a row or a column. */
    static TextView addText(LinearLayout parent, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        // The vertical padding is half the text size, taken as pixels with integer division: 16
        // gives 8 px above and below, and 15 gives 7.
        view.setPadding(0, sp / 2, 0, sp / 2);
        // In a column the view spans the full width; in a row each view gets zero width and weight
        // 1, so two visible buttons split the row evenly.
        parent.addView(view, parent.getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public NormalDialog setDialogTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public NormalDialog setDialogContent(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog setOkButton(String text, View.OnClickListener listener) {
        okView.setText(text);
        // Tapping ok runs only this listener, so the dialog stays open unless the listener
        // dismisses it.
        okView.setOnClickListener(listener);
        okView.setVisibility(View.VISIBLE);
        return this;
    }

    public NormalDialog setCancelButton(String text, View.OnClickListener listener) {
        cancelView.setText(text);
        cancelView.setOnClickListener(listener);
        cancelView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the dialog with a "取消" button that only closes it.
     */
    public void showWithCancel() {
        // This replaces any cancel button set earlier, both its text and its listener.
        setCancelButton("取消", v -> dismiss());
        show();
    }
}
