/*
 * Shows a fixed tip with two buttons in a Dialog subclass built in code, and both buttons close
 * it. 不再提示 first records AppCacheInfo.setNoRewardTip(true), so callers that read that flag can
 * skip the tip later.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.app.AppCacheInfo;

/**
 * The tip shown on a reward's detail: how taking a task works; "不再提示" keeps it from showing
 * again.
 */
public class RewardTipDialog extends Dialog {

    public RewardTipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        NormalDialog.addText(root, 18).setText("温馨提示");
        NormalDialog.addText(root, 15).setText("领取任务后请在限定时间内按步骤完成并提交，审核通过后赏金自动到账；请勿重复提交或弄虚作假。");
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        TextView never = NormalDialog.addText(buttons, 16);
        never.setText("不再提示");
        never.setOnClickListener(v -> {
            // Only this button writes the flag; 我知道了 closes without it, so the tip can appear
            // again.
            AppCacheInfo.setNoRewardTip(true);
            dismiss();
        });
        TextView ok = NormalDialog.addText(buttons, 16);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> dismiss());
        setContentView(root);
    }
}
