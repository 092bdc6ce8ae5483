/*
 * Four pay-way views are matched by index to the arrays types and enabled, and tapping one selects
 * it and stores its pay type in choose. payShow fetches the user's balances, writes them into the
 * first three ways and shows only the enabled ones. It then selects the first enabled way if
 * nothing has been chosen yet and shows the dialog. Submit dismisses the dialog and hands choose
 * to the listener, which receives -1 if no way was selected.
 */
package com.solraro.ys.ran.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.utils.NumberUtil;

/**
 * Asks how to pay an amount: the user's balance, cat coins, the shop balance or cash, each where
 * enabled. The choice goes to the listener as its pay type: PAY_USER, PAY_COIN, PAY_SHOP, or
 * PAY_CASH (100), which the callers turn into a cash order.
 */
public class PayWayDialog extends Dialog {
    /**
     * PAY_CASH is 100, not 4, so a pay type cannot be used as an index into ways; look it up in
     * types instead.
     */
    public static final int PAY_USER = 1, PAY_COIN = 2, PAY_SHOP = 3, PAY_CASH = 100;
    private final TextView ivTitle, ivHint, ivPrice;
    /**
     * ways, types and enabled share one index: 0 is the user balance, 1 is coin, 2 is the shop
     * balance and 3 is cash.
     */
    private final TextView[] ways = new TextView[4];
    private final int[] types = {PAY_USER, PAY_COIN, PAY_SHOP, PAY_CASH};
    /**
     * By default the user and shop balances are enabled, and the caller must turn on coin and
     * cash.
     */
    private final boolean[] enabled = {true, false, true, false};
    /**
     * -1 means nothing has been chosen yet; show uses it to decide whether to preselect a way.
     */
    private int choose = -1;
    private ChoosePayListener choosePayListener;

    public interface ChoosePayListener {
        void onChoose(int payType);
    }

    public PayWayDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_way, null);
        setContentView(view);
        ivTitle = view.findViewById(R.id.iv_title);
        ivHint = view.findViewById(R.id.iv_hint);
        ivPrice = view.findViewById(R.id.iv_price);
        // This order must match types so that each view reports the right pay type.
        int[] ids = {R.id.iv_user, R.id.iv_coin, R.id.iv_shop, R.id.iv_cash};
        for (int i = 0; i < ways.length; i++) {
            ways[i] = view.findViewById(ids[i]);
            // The anonymous listener captures this per-iteration copy, so each view keeps its own
            // type.
            final int type = types[i];
            ways[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultLocation(type);
                }
            });
        }
        view.findViewById(R.id.iv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is not blocked when choose is -1, and in that case the listener receives
                // -1.
                dismiss();
                if (choosePayListener != null) {
                    choosePayListener.onChoose(choose);
                }
            }
        });
    }

    public PayWayDialog setTitle(String title) {
        ivTitle.setText(title);
        return this;
    }

    public PayWayDialog setHintText(String hint) {
        ivHint.setText(hint);
        ivHint.setVisibility(View.VISIBLE);
        return this;
    }

    public PayWayDialog setPrice(long price) {
        ivPrice.setText("¥" + NumberUtil.formatMoney(price));
        return this;
    }

    /**
     * The enable flags are read only when the balances arrive in show, so set them before payShow.
     */
    public PayWayDialog setEnableUser(boolean enable) {
        enabled[0] = enable;
        return this;
    }

    public PayWayDialog setEnableCoin(boolean enable) {
        enabled[1] = enable;
        return this;
    }

    public PayWayDialog setEnableShop(boolean enable) {
        enabled[2] = enable;
        return this;
    }

    public PayWayDialog setEnableCash(boolean enable) {
        enabled[3] = enable;
        return this;
    }

    /**
     * Selects the way with this pay type.
     */
    public PayWayDialog setDefaultLocation(int payType) {
        // Any int is accepted. A value missing from types still becomes choose but clears every
        // way, and a default set before payShow stops show from preselecting the first enabled
        // way.
        choose = payType;
        for (int i = 0; i < ways.length; i++) {
            // Only the view whose type matches is marked selected, and all the others are cleared.
            ways[i].setSelected(types[i] == payType);
        }
        return this;
    }

    public PayWayDialog setChoosePayListener(ChoosePayListener listener) {
        this.choosePayListener = listener;
        return this;
    }

    /**
     * Asks the server for the user's balances through the screen's presenter, so the answer is
     * dropped once the screen is gone, and shows the enabled ways with them; the first enabled
     * way is selected unless a default was set.
     */
    public void payShow(final BasePresenter presenter) {
        // The dialog appears only after a successful reply; on any failure it stays hidden and a
        // toast gives the reason.
        HttpApi.getUserInfo(presenter, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object o) {
                final ResponseEntity entity = (ResponseEntity) o;
                entity.onResult(new HttpEventHandle(presenter) {
                    @Override
                    public void onSuccess() {
                        show((UserEntity) entity.getData());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getContext(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable e) {
                ToastUtil.show(getContext(), e.message);
            }

            @Override
            public void onComplete(int what) {
            }
        });
    }

    private void show(UserEntity user) {
        // Only the three balance ways get their labels here, so the cash way keeps its layout
        // text.
        ways[0].setText("余额支付（¥" + NumberUtil.formatMoney(user.getUserBalance()) + "）");
        ways[1].setText("猫币支付（" + NumberUtil.formatMoney(user.getCatCoin()) + "）");
        ways[2].setText("店铺余额支付（¥" + NumberUtil.formatMoney(user.getShopBalance()) + "）");
        for (int i = 0; i < ways.length; i++) {
            // A disabled way is GONE, but a default already set on its type stays in choose and is
            // still passed on submit.
            ways[i].setVisibility(enabled[i] ? View.VISIBLE : View.GONE);
            // Only the first enabled way is preselected, because setDefaultLocation sets choose
            // and this check then fails; with the default flags, the user balance is chosen.
            if (enabled[i] && choose == -1) {
                setDefaultLocation(types[i]);
            }
        }
        // The empty argument list calls Dialog.show(), not this private overload.
        show();
    }
}
