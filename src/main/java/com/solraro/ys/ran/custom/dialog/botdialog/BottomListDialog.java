/*
 * Builds one 48dp row for each string in a vertical layout, inside a dialog pinned to the bottom
 * of the window. A click on a row dismisses the dialog first and then passes that row's index to
 * the listener, if one is set.
 */
package com.solraro.ys.ran.custom.dialog.botdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.utils.SizeUtil;

import java.util.List;

/**
 * A list of choices at the bottom of the screen; a tap closes it and hands on the position.
 */
public class BottomListDialog extends Dialog {
    private final LinearLayout root;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public BottomListDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setDataList(List<String> dataList) {
        // Old rows are removed first, so calling this again replaces the list instead of adding to
        // it.
        root.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            // Copied into a final local so that each click handler keeps its own index.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(dataList.get(i));
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.itemClick(position);
                    }
                }
            });
            root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(48)));
        }
    }

    /**
     * May be set before or after setDataList, because the handlers read this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
