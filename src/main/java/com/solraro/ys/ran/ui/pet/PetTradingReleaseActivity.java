/*
 * Publishes an acquisition order for one kitten type, charging the user up front. resultTypes
 * receives the type list from presenter.getTypes. typePos selects the entry whose limits fill the
 * hints and drive validation, and the bottom list dialog changes that selection. Two text watchers
 * recompute the fee-inclusive total through countPrice as the count and unit price are typed.
 * Submit checks the type's canPurchase text, the count minimum, the price range and the agreement
 * box, then opens a PayWayDialog for that total and passes the chosen pay type to
 * presenter.submitData. resultSubmit ends the activity with RESULT_OK.
 */
package com.solraro.ys.ran.ui.pet;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.dialog.botdialog.BottomListDialog;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.DrawableTextView;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.WebContentView;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.em.KittenType;
import com.solraro.ys.ran.model.KittenTransactionEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.pet.presenter.PetTradingReleasePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.ArithmeticUtils;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.utils.TextViewUtil;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import java.util.ArrayList;
import java.util.List;

public class PetTradingReleaseActivity extends BaseActivity<PetTradingReleasePresenter> implements View.OnClickListener {
    @BindView(R.id.iv_check)
    CheckBox ivCheck;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_type_name)
    TextView ivTypeName;
    @BindView(R.id.iv_buy_name)
    EditText ivBuyName;
    @BindView(R.id.iv_wei)
    TextView ivWei;
    @BindView(R.id.iv_unit_price)
    EditText ivUnitPrice;
    @BindView(R.id.iv_bilie)
    TextView ivBilie;
    @BindView(R.id.iv_all_money)
    TextView ivAllMoney;
    @BindView(R.id.iv_capacity)
    TextView ivCapacity;
    @BindView(R.id.iv_submit)
    DrawableTextView ivSubmit;
    @BindView(R.id.iv_deal)
    TextView ivDeal;
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;

    /**
     * Set by resultTypes; onClick, countPrice and the type picker all index it with typePos.
     */
    List<KittenTransactionEntity> dataList;
    /**
     * Reset to 0 on each resultTypes call and changed only by a pick in the bottom list dialog.
     */
    private int typePos;
    WebContentView ivWeb;

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, new View[]{ivSubmit, ivTypeName});
    }

    @Override
    public void onClick(View v) {
        if (v == ivSubmit) {
            // Nothing can be published until resultTypes has stored a type.
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            KittenTransactionEntity entity = dataList.get(typePos);
            // A non-empty canPurchase text blocks publishing for this type and is shown to the
            // user as is.
            if (!TextUtils.isEmpty(entity.getCanPurchase())) {
                ToastUtil.show(this, entity.getCanPurchase());
                return;
            }
            int num = 0;
            long price = 0;
            String numText = ivBuyName.getText().toString();
            String priceText = ivUnitPrice.getText().toString();
            // Each error message is the field's hint, which setHint fills with the current type's
            // limits.
            if (TextUtils.isEmpty(numText)) {
                ivBuyName.setError(ivBuyName.getHint().toString());
                ivBuyName.requestFocus();
                return;
            } else if (TextUtils.isEmpty(priceText)) {
                ivUnitPrice.setError(ivUnitPrice.getHint().toString());
                ivUnitPrice.requestFocus();
                return;
            }
            double unitPrice = 0;
            try {
                num = Integer.parseInt(numText);
                unitPrice = Double.parseDouble(priceText);
                // Scales the entered price by 100, e.g. 12.5 to 1250, so it can be compared with
                // getMinPrice and getMaxPrice, which setHint shows through formatMoney.
                price = (long) ArithmeticUtils.mul(unitPrice, 100.0, 0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Unparseable input stops the submit without marking any field.
                return;
            }
            // With a minimum of 10, an input of 8 is refused and selected for retyping.
            if (num == 0 || num < entity.getMinNum()) {
                ivBuyName.setError(ivBuyName.getHint().toString());
                ivBuyName.requestFocus();
                ivBuyName.selectAll();
                return;
            } else if (price == 0 || price < entity.getMinPrice() || price > entity.getMaxPrice()) {
                ivUnitPrice.setError(ivUnitPrice.getHint().toString());
                ivUnitPrice.requestFocus();
                ivUnitPrice.selectAll();
                return;
            }
            if (!ivCheck.isChecked()) {
                ToastUtil.show(this, "请勾选我已阅读猫宠游戏须知");
                return;
            }
            // Copied into finals so the listener can use them; the unit price is sent as the
            // decimal text of the parsed double.
            final double finalUnitPrice = unitPrice;
            final int finalNum = num;
            // The amount charged is countPrice, which includes the service fee, not just count ×
            // unit price.
            new PayWayDialog(this)
                    .setTitle("收购" + KittenType.getName(entity.getType()) + "扣费")
                    .setPrice(countPrice())
                    .setEnableUser(false)
                    .setChoosePayListener(new PayWayDialog.ChoosePayListener() {
                        @Override
                        public void onChoose(int payType) {
                            presenter.submitData(entity.getType(), finalNum, String.valueOf(finalUnitPrice), payType);
                        }
                    })
                    .payShow(presenter);
        } else if (v == ivTypeName) {
            // The type picker exists only after resultTypes built it, so taps before a successful
            // load are ignored.
            if (bottomListDialog == null) return;
            bottomListDialog.show();
        }
    }

    private BottomListDialog bottomListDialog;

    /**
     * An empty or null list shows the failure state and leaves the form inactive; otherwise the
     * first type is selected and the filters, watchers and picker are set up.
     */
    public void resultTypes(List<KittenTransactionEntity> dataList) {
        this.dataList = dataList;
        if (dataList == null || dataList.size() == 0) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        typePos = 0;
        initTypes(this.dataList.get(0));

        // Count is limited to 5 characters; price to 7 characters with at most 2 decimals.
        ivBuyName.setFilters(new InputFilter[]{NumberUtil.lengthFilter(5)});
        ivUnitPrice.setFilters(new InputFilter[]{NumberUtil.lengthFilter(7), NumberUtil.decimalLengthFilter(2)});
        // Both watchers refresh the total on every edit of count or price.
        ivBuyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setAllMoneyText();
            }
        });
        ivUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setAllMoneyText();
            }
        });

        // Names are added in dataList order, so a picker position indexes the same entry in
        // dataList.
        List<String> list = new ArrayList<>();
        for (KittenTransactionEntity entity : dataList) {
            list.add(KittenType.getName(entity.getType()));
        }
        bottomListDialog = new BottomListDialog(this);
        bottomListDialog.setDataList(list);
        bottomListDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Changing type clears both inputs through initTypes, because the limits and fee
                // differ per type.
                typePos = position;
                KittenTransactionEntity dataBean = PetTradingReleaseActivity.this.dataList.get(position);
                initTypes(dataBean);
            }
        });
    }

    /**
     * Resets the form for a type. Clearing both fields makes countPrice return 0, matching the
     * "0.00" total shown here.
     */
    private void initTypes(KittenTransactionEntity dataBean) {
        setHint(dataBean);
        ivTypeName.setText(KittenType.getName(dataBean.getType()));
        ivBuyName.setText("");
        ivUnitPrice.setText("");
        ivAllMoney.setText("0.00");
        ivBilie.setText("含手续费：" + dataBean.getServiceChargeRatio() + "%");
        ivCapacity.setText("当前猫窝剩余容量：" + dataBean.getCapacity());
        ivWei.setText(String.format("收购单价(元/%s)", KittenType.getWei(dataBean.getType())));
    }

    /**
     * These hints also act as the error texts in onClick.
     */
    private void setHint(KittenTransactionEntity dataBean) {
        ivBuyName.setHint("最低" + dataBean.getMinNum());
        ivUnitPrice.setHint(String.format("最低%s元,最高%s元", NumberUtil.formatMoney(dataBean.getMinPrice()), NumberUtil.formatMoney(dataBean.getMaxPrice())));
    }

    private void setAllMoneyText() {
        ivAllMoney.setText(NumberUtil.formatMoney(countPrice()));
    }

    /**
     * Returns the fee-inclusive total scaled by 100, or 0 when either field does not parse.
     * Example: a ratio of 5 gives 0.05; a unit price of 12 plus 12 × 0.05 is 12.6; for a count of
     * 3 that is 37.8, which becomes 3780.
     */
    private long countPrice() {
        int num = 0;
        double unitPrice = 0;
        long total = 0;
        try {
            num = Integer.parseInt(ivBuyName.getText().toString());
            unitPrice = Double.parseDouble(ivUnitPrice.getText().toString());
            KittenTransactionEntity dataBean = dataList.get(typePos);
            total = (long) (
                    ArithmeticUtils.mul(
                            ArithmeticUtils.mulUp(
                                    num,
                                    (
                                            ArithmeticUtils.add(
                                                    unitPrice,
                                                    ArithmeticUtils.mulUp(
                                                            unitPrice,
                                                            ArithmeticUtils.div(dataBean.getServiceChargeRatio(), 100.0, 2),
                                                            4
                                                    )
                                            )
                                    ),
                                    2
                            ),
                            100.0,
                            0
                    )
            );
        } catch (NumberFormatException e) {
            // Reached while a field is empty or half-typed, so the total shows as zero instead of
            // failing.
            return 0;
        }
        return total;
    }

    /**
     * The result is set only when the success dialog is dismissed, and the activity then closes.
     */
    public void resultSubmit() {
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        successDialog("发布成功");
    }


    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Turns the agreement title inside the notice text into a themed, non-underlined link that
        // opens the game agreement page.
        TextViewUtil.setTextViewFormatString(ivDeal,
                ivDeal.getText().toString(),
                new String[]{"《猫宠游戏须知》"},
                new int[]{getResources().getColor(R.color.colorDefaultTheme, null)},
                null,
                new ClickableSpan[]{new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtil.toDeal(PetTradingReleaseActivity.this, DealType.PET_GAME);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }}
        );
        // The retry button reloads the type list, which again arrives through resultTypes.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getTypes();
            }
        });
        // First load of the types; until it succeeds, submit and the type picker do nothing.
        presenter.getTypes();
        ivWeb = new WebContentView(this);
        ivContainer.addView(ivWeb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivWeb.setUrl(DealType.PET_TRADE.getWebUrl());
    }

    @Override
    public PetTradingReleasePresenter newPresenter() {
        return new PetTradingReleasePresenter();
    }

    @Override
    public void destory() {
        if (ivWeb != null) {
            ivWeb.clearSelf();
            ivWeb = null;
        }
        super.destory();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pet_trading_release;
    }

    @Override
    protected boolean isEnableKeyboard() {
        return true;
    }
}
