/*
 * Builds a column in code: a 48dp title row above a RecyclerView with a vertical
 * LinearLayoutManager and a fixed 360dp height. Callers supply the title and the adapter through
 * setters that return the dialog. What the list shows depends entirely on the adapter given.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.utils.SizeUtil;

/**
 * A titled dialog holding one list.
 */
public class NewsDialog extends Dialog {
    private final TextView ivTitle;
    private final RecyclerView ivRecycler;

    public NewsDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ivTitle = new TextView(context);
        ivTitle.setTextSize(17);
        ivTitle.setGravity(Gravity.CENTER);
        root.addView(ivTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(48)));
        ivRecycler = new RecyclerView(context);
        // RecyclerView lays out no items until it has a layout manager.
        ivRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The fixed 360dp height keeps a long list scrolling inside the dialog instead of growing
        // it.
        root.addView(ivRecycler, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(360)));
        setContentView(root);
    }

    public NewsDialog setNewTitle(String title) {
        ivTitle.setText(title);
        return this;
    }

    public NewsDialog setNewAdapter(RecyclerView.Adapter adapter) {
        ivRecycler.setAdapter(adapter);
        return this;
    }
}
