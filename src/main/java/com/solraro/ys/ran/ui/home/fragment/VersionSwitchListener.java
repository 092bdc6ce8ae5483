/*
 * Long-press handler for the home search bar that offers a choice between two app variants in a
 * dialog. Either button closes the dialog, saves its variant number through AppCacheInfo and shows
 * a toast asking for a restart.
 */
package com.solraro.ys.ran.ui.home.fragment;

import android.view.View;

import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

class VersionSwitchListener implements View.OnLongClickListener {
    final HomeFirstFragment fragment;

    VersionSwitchListener(HomeFirstFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the long press, so no normal click follows it. The saved variant is
     * only stored here and is not applied to the running app.
     */
    @Override
    public boolean onLongClick(View view) {
        final NormalDialog normalDialog = new NormalDialog(fragment.getContext());
        // Variant 1 is the release build, 0 the test build
        normalDialog.setDialogTitle("切换版本")
                .setDialogContent("是否切换版本")
                .setOkButton("正式版", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normalDialog.dismiss();
                        AppCacheInfo.saveVariant(1);
                        ToastUtil.show(fragment.getActivity(), "切换为正式版成功请重启");
                    }
                }).setCancelButton("测试版本", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                AppCacheInfo.saveVariant(0);
                ToastUtil.show(fragment.getActivity(), "切换为测试版成功请重启");
            }
        }).show();
        return true;
    }
}
