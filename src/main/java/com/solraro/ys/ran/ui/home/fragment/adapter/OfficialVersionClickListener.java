/*
 * Handles the dialog's official button: it dismisses the dialog, stores variant 1 through
 * AppCacheInfo and shows a toast asking the user to restart. The activity for the toast is reached
 * through the long-click listener's adapter and fragment.
 */
package com.solraro.ys.ran.ui.home.fragment.adapter;

import android.view.View;

import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

class OfficialVersionClickListener implements View.OnClickListener {
    final HomeTabsLongClickListener longClickListener;
    final NormalDialog normalDialog;

    OfficialVersionClickListener(HomeTabsLongClickListener homeTabsLongClickListener, NormalDialog normalDialog) {
        this.longClickListener = homeTabsLongClickListener;
        this.normalDialog = normalDialog;
    }

    @Override
    public void onClick(View v) {
        normalDialog.dismiss();
        // The official button stores 1; the test button stores 0.
        AppCacheInfo.saveVariant(1);
        ToastUtil.show(longClickListener.adapter.fragment.getActivity(), "切换为正式版成功请重启");
    }
}
