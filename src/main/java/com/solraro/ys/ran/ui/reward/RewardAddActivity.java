/*
 * Lets the user either add quantity to an existing reward or raise its unit price, chosen by the
 * REWARD_ADD_TYPE intent extra. initView reads the mode and reward id and requests the reward's
 * remaining info. resultEntity fills in the title, the remaining count and the unit price, then
 * installs a TextWatcher that recomputes the preview and mustPay after every edit. Submitting
 * validates the typed value, opens PayWayDialog with mustPay, and sends addNum or addPrice with
 * the chosen payment. So resultEntity and at least one edit must run before submit for a nonzero
 * amount to be shown.
 */
package com.solraro.ys.ran.ui.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.ActivityCode;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.RewardSurplusEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.reward.presenter.RewardAddPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.ArithmeticUtils;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

/**
 * 悬赏加量，加钱
 */
public class RewardAddActivity extends BaseActivity<RewardAddPresenter> implements View.OnClickListener {

    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_residue)
    TextView ivResidue;
    @BindView(R.id.iv_dan)
    TextView ivDan;

    @BindView(R.id.iv_hou_label)
    TextView ivHouLabel;
    @BindView(R.id.iv_hou)
    TextView ivHou;
    @BindView(R.id.iv_num_fa)
    LinearLayout ivNumFa;
    @BindView(R.id.iv_num)
    EditText ivNum;
    @BindView(R.id.iv_price_fa)
    LinearLayout ivPriceFa;
    @BindView(R.id.iv_price)
    EditText ivPrice;

    @BindView(R.id.iv_money)
    TextView ivMoney;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;

    /**
     * Holds the last fetched reward info; it is null when the lookup returned nothing.
     */
    RewardSurplusEntity data;
    /**
     * Defaults to add-quantity mode when the intent carries no mode extra.
     */
    private int type = ActivityCode.TYPE_REWARD_ADD_AMOUNT;
    private long rewardId;
    /**
     * Total minus accepted; for example, total 100 with 30 accepted gives 70.
     */
    private int residue;//剩余数量
    /**
     * Kept in hundredths of a 元: the price watcher adds typed 元 × 100 to it, and formatMoney turns
     * it into text.
     */
    private long danPrice;//单价
    private String danText;//单价

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reward_add;
    }

    @Override
    public RewardAddPresenter newPresenter() {
        return new RewardAddPresenter();
    }

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, ivSubmit);
    }

    @Override
    public void onClick(View v) {
        if (v == ivSubmit) {
            gai();
        }
    }

    private int numGai;//加量
    private String priceGai;//加价
    /**
     * Amount in hundredths of a 元, written only by the text watchers. It stays 0 until the user
     * types.
     */
    private long mustPay;//必付款
    /**
     * Only the watchers write this display string; nothing in this file reads it back.
     */
    private String payMoney;

    private void gai() {
        if (type == ActivityCode.TYPE_REWARD_ADD_AMOUNT) {
            String numStr = ivNum.getText().toString();
            // Empty or non-numeric input leaves num at 0, which the next check treats as missing.
            int num = 0;
            try {
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                //IGNORE
            }
            if (num == 0) {
                ivNum.setError("请输入数量");
                ivNum.requestFocus();
                return;
            }
            // Kept in a field so the payment callback sends the count that was validated at submit
            // time.
            numGai = num;
            new PayWayDialog(this).setTitle("加量").setEnableUser(false)
                    .setPrice(mustPay)
                    .setChoosePayListener(new PayWayDialog.ChoosePayListener() {
                        @Override
                        public void onChoose(int choose) {
                            // choose is whatever payment option the dialog reports; it goes to the
                            // presenter unchanged.
                            presenter.addNum(rewardId, numGai, choose);
                        }
                    }).payShow(presenter);

        } else {
            // Empty or unparseable input leaves price at 0, which is rejected below.
            double price = 0;
            try {
                price = Double.parseDouble(ivPrice.getText().toString());
            } catch (NumberFormatException e) {
                //IGNORE
            }
            if (price == 0) {
                ivPrice.setError("请输入价格");
                ivPrice.requestFocus();
                return;
            }
            // String.valueOf on the double normalises the text; for example, typed "2" is sent as
            // "2.0".
            priceGai = String.valueOf(price);
            new PayWayDialog(this).setTitle("加价")
                    .setPrice(mustPay)
                    .setEnableUser(false)
                    .setChoosePayListener(new PayWayDialog.ChoosePayListener() {
                        @Override
                        public void onChoose(int choose) {
                            presenter.addPrice(rewardId, priceGai, choose);
                        }
                    }).payShow(presenter);
        }
    }

    @Override
    public void initView(Intent intent, Bundle bundle) {
        if (intent != null) {
            // A missing reward id falls back to 0, which is still sent to the lookup.
            type = intent.getIntExtra(ActivityCode.REWARD_ADD_TYPE, ActivityCode.TYPE_REWARD_ADD_AMOUNT);
            rewardId = intent.getLongExtra(ActivityCode.REWARD_ID, 0);
        }

        // The "after change" label is set from the mode before any data arrives.
        if (type == ActivityCode.TYPE_REWARD_ADD_AMOUNT) {
            ivHouLabel.setText("修改后数量为:");
        } else {
            ivHouLabel.setText("修改后单价为:");
        }
        // Retrying puts the layout back into its loading state and repeats the same lookup, whose
        // answer again arrives through resultEntity or resultState.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getRewardSurplus(rewardId);
            }
        });

        presenter.getRewardSurplus(rewardId);
    }

    public void resultState(boolean status) {
        ivLoading.finishAll(status);
    }

    public void resultEntity(RewardSurplusEntity data) {
        this.data = data;
        // With no data, the error state and a toast are shown, and no input watcher is installed.
        if (data == null) {
            ivLoading.finishAll(false);
            ToastUtil.show(this, "无此悬赏信息");
            return;
        }
        ivLoading.finishAll(true);
        ivTitle.setText(data.getRewardName());
        residue = data.getRewardTotal() - data.getTaskAccept();
        ivResidue.setText(String.valueOf(residue));
        danPrice = data.getTaskUnivalence();
        danText = NumberUtil.formatMoney(danPrice);
        ivDan.setText(danText);

        // Only the input row for the current mode is shown, and only that field gets a watcher.
        if (type == ActivityCode.TYPE_REWARD_ADD_AMOUNT) {
            ivBar.setIvTitle("悬赏改量");

            ivNumFa.setVisibility(View.VISIBLE);
            ivPriceFa.setVisibility(View.GONE);

            ivNum.setFilters(new InputFilter[]{NumberUtil.lengthFilter(6)});
            ivNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String numStr = s.toString();
                    int num = 0;
                    try {
                        num = Integer.parseInt(numStr);
                    } catch (NumberFormatException e) {
                        //IGNORE
                    }
                    // Previews the new remaining count; for example, 70 remaining plus 5 typed
                    // shows 75.
                    ivHou.setText(String.valueOf(residue + num));
                    // int times long gives a long, so the cost cannot overflow int; for example, 5
                    // × 150 = 750 hundredths.
                    mustPay = num * danPrice;
                    payMoney = NumberUtil.formatMoney(mustPay);
                    ivMoney.setText(num + "*" + danText + "=" + payMoney + "元");
                }
            });
        } else {
            ivBar.setIvTitle("悬赏改价");

            ivNumFa.setVisibility(View.GONE);
            ivPriceFa.setVisibility(View.VISIBLE);
            ivPrice.setFilters(new InputFilter[]{NumberUtil.lengthFilter(10), NumberUtil.decimalLengthFilter(2)});
            ivPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String priceStr = s.toString();
                    double price = 0;
                    try {
                        price = Double.parseDouble(priceStr);
                    } catch (NumberFormatException e) {
                        //IGNORE
                    }
                    // New unit price: danPrice plus the typed price in cents; e.g. 150 + 0.5 × 100
                    // gives 200, rounded to the cent.
                    long danGai = Math.round(danPrice + (price * 100));
                    ivHou.setText(NumberUtil.formatMoney(danGai) + "元");

                    // Extra cost is the typed increase times the remaining count; for example, 0.5
                    // × 70 = 35.0 元.
                    double m = ArithmeticUtils.mul(price, residue, 2);
                    payMoney = String.valueOf(m);
                    // 元转分，四舍五入避免浮点误差少算一分
                    mustPay = Math.round(m * 100);
                    // The preview uses the raw parsed price and the computed total, not
                    // formatMoney.
                    ivMoney.setText("" + residue + "*" + price + "=" + payMoney + "元");
                }
            });
        }
    }
}
