/*
 * Runs a purchase screen for cat nests or kittens. initView reads the purchase type from the
 * intent and asks the presenter for page data. resultPage then fills in the labels, unit price and
 * a running-total hint. onClick checks the quantity and the agreement box, then opens a
 * payment-way dialog whose choice goes to presenter.purchaseNestOrCat. resultPay either re-enables
 * submit after a failure or shows a success dialog that closes the screen. The fields type,
 * unitPrice, num and barText carry state between these callbacks, and unitPrice stays 0 until
 * resultPage runs for type 1 or 2.
 */
package com.solraro.ys.ran.ui.pet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.CatInfoResultEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.pet.presenter.PetPayPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.utils.TextViewUtil;
import com.solraro.ys.ran.widget.PageBarView;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

public class PetPayActivity extends BaseActivity<PetPayPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_bar)
    PageBarView ivBar;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_label)
    TextView ivLabel;
    @BindView(R.id.iv_owner)
    TextView ivOwner;
    @BindView(R.id.iv_unit)
    TextView ivUnit;
    @BindView(R.id.iv_mao_wo)
    LinearLayout ivMaoWo;
    @BindView(R.id.iv_mao_wo_num)
    TextView ivMaoWoNum;
    @BindView(R.id.iv_edit)
    EditText ivEdit;
    @BindView(R.id.iv_unit_price)
    TextView ivUnitPrice;
    @BindView(R.id.iv_hint)
    TextView ivHint;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_deal)
    TextView ivDeal;
    @BindView(R.id.iv_check)
    CheckBox ivCheck;
    /**
     * Last non-null entity passed to resultPage; a null result leaves the previous value in place.
     */
    private CatInfoResultEntity data;
    /**
     * Dialog title, set only by resultPage for type 1 or 2, so for any other type it stays null.
     */
    String barText;
    /**
     * Purchase type from the "TYPE" extra: resultPage treats 1 as nests and 2 as kittens, and
     * onClick treats 2 as disabling coin and shop payment.
     */
    private int type;
    /**
     * Quantity validated at submit time, kept as a field so the dialog callback sends exactly the
     * number that passed the checks.
     */
    private int num;
    /**
     * Unit price of the current type, fed to NumberUtil.formatMoney and multiplied by the quantity
     * for both the hint and the dialog price.
     */
    private long unitPrice;

    @Override
    protected boolean isEnableKeyboard() {
        return true;
    }

    @Override
    public PetPayPresenter newPresenter() {
        return new PetPayPresenter();
    }

    @Override
    public void setEventListener() {
        // Only the submit button is registered here; the agreement link in ivDeal handles its own
        // taps through the span set up in initView.
        ActivityUtil.setViewClicks(this, new View[]{ivSubmit});
    }

    @Override
    public void onClick(View v) {
        if (v == ivSubmit) {
            String txt = ivEdit.getText().toString();
            // This local shadows the field of the same name, which is why the field is later
            // written as this.num.
            int num = 0;
            if (!TextUtils.isEmpty(txt)) {
                try {
                    num = Integer.parseInt(txt);
                } catch (NumberFormatException ignored) {
                }
            }
            // Empty text or text that fails to parse leaves num at 0, so those cases get the same
            // error as typing "0". The 9-character filter keeps digit-only input at or below
            // 999,999,999, which fits in an int.
            if (num == 0) {
                ivEdit.setError("请输入购买数量!");
                ivEdit.requestFocus();
                return;
            }
            if (!ivCheck.isChecked()) {
                ToastUtil.show(this, "请勾选我已阅读猫宠游戏须知");
                return;
            }
            this.num = num;
            PayWayDialog dialog = new PayWayDialog(this);
            // Kitten purchases turn off both coin and shop payment; other types only turn coin on
            // and leave the shop setting as it is.
            if (type == 2) {
                dialog.setEnableCoin(false).setEnableShop(false);
            } else {
                dialog.setEnableCoin(true);
            }
            // The total is an int times a long, so it is computed as a long. For example, 3 at a
            // unit price of 1500 gives 4500.
            dialog.setTitle(barText).setPrice(num * unitPrice)
                    .setChoosePayListener(new PayWayDialog.ChoosePayListener() {
                        @Override
                        public void onChoose(int payWay) {
                            // Disabled so a second tap cannot place a duplicate order while the
                            // request runs; resultPay(false) turns it back on.
                            ivSubmit.setEnabled(false);
                            // payWay is the chosen payment method; type is the purchase type.
                            presenter.purchaseNestOrCat(PetPayActivity.this.num, type, payWay);
                        }
                    }).payShow(presenter);
        }
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Without a "TYPE" extra, type stays 0 and resultPage sets no title or price.
        if (intent != null) {
            type = intent.getIntExtra("TYPE", 0);
        }
        // Makes the agreement title inside ivDeal's text a theme-coloured, non-underlined
        // clickable span that opens the pet-game agreement.
        TextViewUtil.setTextViewFormatString(ivDeal, ivDeal.getText().toString(), new String[]{"《猫宠游戏须知》"}, new int[]{
                        getResources().getColor(R.color.colorDefaultTheme, null)
                },
                null, new ClickableSpan[]{
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ActivityUtil.toDeal(PetPayActivity.this, DealType.PET_GAME);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }
                }
        );
        // The loading layout's reload action repeats the same page request made when the view is
        // first set up.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                presenter.getPage();
            }
        });
        presenter.getPage();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_other_pay_pet;
    }

    public void resultPage(CatInfoResultEntity entity) {
        // A null entity switches the loading layout to its failure state, and the labels and price
        // keep their previous values.
        if (entity == null) {
            ivLoading.finishAll(false);
            return;
        }
        this.data = entity;
        ivLoading.finishAll(true);
        if (type == 1) {
            barText = "购买猫窝";
            ivBar.setIvTitle("购买猫窝");
            ivLabel.setText("猫窝单价");
            ivUnit.setText("元/个");
            unitPrice = entity.getNestPrice();
            ivOwner.setText(String.valueOf(entity.getCatNestNum()));
        }
        if (type == 2) {
            barText = "购买猫崽";
            ivBar.setIvTitle("购买猫崽");
            ivLabel.setText("猫崽单价");
            ivUnit.setText("元/只");
            // For kittens the nest row is hidden, but its count is still filled in.
            ivMaoWo.setVisibility(View.GONE);
            ivMaoWoNum.setText(String.valueOf(entity.getCatNestNum()));
            unitPrice = entity.getKittenPrice();
            ivOwner.setText(String.valueOf(entity.getCatNun()));
        }
        ivUnitPrice.setText(NumberUtil.formatMoney(unitPrice));
        // Caps quantity input at 9 characters before the total hint starts tracking edits.
        ivEdit.setFilters(new InputFilter[]{NumberUtil.lengthFilter(9)});
        ivEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the hint on every edit. For example, "12" with a unitPrice of 500
                // gives count 12 and a total of formatMoney(6000). Empty or unparsable text counts
                // as 0.
                String txt = s.toString();
                long count = 0;
                if (!TextUtils.isEmpty(txt)) {
                    try {
                        count = Long.parseLong(txt);
                    } catch (NumberFormatException ignored) {
                    }
                }
                String unitPriceStr = NumberUtil.formatMoney(unitPrice);
                String countPriceStr = NumberUtil.formatMoney(unitPrice * count);
                String msg = String.format("将支付:%d * %s = %s 元", count, unitPriceStr, countPriceStr);
                ivHint.setText(msg);

            }
        });
    }

    public void resultPay(boolean isSuccess) {
        if (!isSuccess) {
            ivSubmit.setEnabled(true);
            return;
        }
        // The screen closes only after the user dismisses the success dialog.
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog("购买成功");
    }

}
