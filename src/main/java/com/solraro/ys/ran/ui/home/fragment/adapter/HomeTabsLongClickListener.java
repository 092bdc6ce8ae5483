/*
 * Handles a long press on a home tab cell by showing a dialog that offers the official and test
 * variants. Each button gets a listener that reaches back through this object to the adapter's
 * fragment.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.view.View;

import com.solraro.ys.ran.widget.dialog.NormalDialog;

class HomeTabsLongClickListener implements View.OnLongClickListener {
    final HomeTabsAdapter adapter;
    HomeTabsLongClickListener(HomeTabsAdapter homeTabsAdapter) {
        adapter = homeTabsAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        NormalDialog normalDialog = new NormalDialog(adapter.fragment.getContext());
        normalDialog.setDialogTitle("切换版本").setDialogContent("是否切换版本")
                .setOkButton("正式版", new OfficialVersionClickListener(this, normalDialog))
                .setCancelButton("测试版本", new TestVersionClickListener(this, normalDialog)).show();
        // Returning true consumes the long press, so the cell's click listener does not also run.
        return true;
    }
}
