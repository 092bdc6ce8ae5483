/*
 * Builds a padded column in code: a centred title, the link text (which the user can also select),
 * and a 44dp 复制 button. The button copies the current text through MyUtil.copy, shows a 复制成功 toast
 * and dismisses. The two setters fill the title and the text and return the dialog for chaining.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * Shows a link with a 复制 button that copies it.
 */
public class LinkDialog extends Dialog {
    private final TextView ivTitle;
    private final TextView ivContext;

    public LinkDialog(final Activity activity) {
        super(activity);
        int pad = SizeUtil.dp2px(15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        ivTitle = new TextView(activity);
        ivTitle.setTextSize(17);
        ivTitle.setGravity(Gravity.CENTER);
        root.addView(ivTitle);
        ivContext = new TextView(activity);
        // A selectable text lets the user copy part of the link by hand, as well as all of it
        // through the button.
        ivContext.setTextIsSelectable(true);
        ivContext.setPadding(0, pad, 0, pad);
        root.addView(ivContext);
        TextView copy = new TextView(activity);
        copy.setText("复制");
        copy.setGravity(Gravity.CENTER);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so the most recent setContext value is what gets
                // copied.
                MyUtil.copy(ivContext.getText().toString());
                ToastUtil.show(activity, "复制成功");
                dismiss();
            }
        });
        root.addView(copy, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(44)));
        setContentView(root);
    }

    public LinkDialog setDvTitle(String title) {
        ivTitle.setText(title);
        return this;
    }

    public LinkDialog setContext(String text) {
        ivContext.setText(text);
        return this;
    }
}
