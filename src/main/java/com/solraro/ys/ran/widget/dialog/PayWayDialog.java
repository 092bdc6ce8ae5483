package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.utils.SizeUtil;

/**
 * Asks how to pay an amount: balance, WeChat, Alipay, and where enabled cat coins or the shop
 * balance; the choice goes to the listener as its pay type.
 */
public class PayWayDialog extends Dialog {
    private static final int PAY_BALANCE = 1, PAY_WECHAT = 2, PAY_ALIPAY = 3, PAY_COIN = 4, PAY_SHOP = 5;
    private boolean enableCoin;
    private boolean enableShop = true;
    private String title;
    private long price;
    private ChoosePayListener choosePayListener;

    public interface ChoosePayListener {
        void onChoose(int type);
    }

    public PayWayDialog(Context context) {
        super(context);
    }

    public PayWayDialog setEnableCoin(boolean enableCoin) {
        this.enableCoin = enableCoin;
        return this;
    }

    public PayWayDialog setEnableShop(boolean enableShop) {
        this.enableShop = enableShop;
        return this;
    }

    public PayWayDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PayWayDialog setPrice(long price) {
        this.price = price;
        return this;
    }

    public PayWayDialog setChoosePayListener(ChoosePayListener listener) {
        this.choosePayListener = listener;
        return this;
    }

    /**
     * Shows the pay ways for the screen whose presenter will make the payment.
     */
    public void payShow(BasePresenter presenter) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        addRow(root, title + "  " + NumberUtil.formatMoney(price) + "元", 0);
        addRow(root, "余额支付", PAY_BALANCE);
        addRow(root, "微信支付", PAY_WECHAT);
        addRow(root, "支付宝支付", PAY_ALIPAY);
        if (enableCoin) {
            addRow(root, "猫币支付", PAY_COIN);
        }
        if (enableShop) {
            addRow(root, "店铺余额支付", PAY_SHOP);
        }
        setContentView(root);
        show();
    }

    private void addRow(LinearLayout root, String text, final int type) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(type == 0 ? 17 : 15);
        row.setGravity(Gravity.CENTER);
        root.addView(row, new LinearLayout.LayoutParams(-1, SizeUtil.dp2px(48)));
        if (type == 0) {
            return;
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (choosePayListener != null) {
                    choosePayListener.onChoose(type);
                }
            }
        });
    }
}
