/*
 * Shows one pet sell order, loaded by the "ID" extra, and lets the user buy part of its remaining
 * quantity. The presenter's getPage result arrives in resultPage, which stores the order in data;
 * submit is ignored until then. On submit, the entered count is checked against the remainder and
 * saved in payNum, then a PayWayDialog charges count × order amount and sends the chosen pay type
 * to presenter.catCash or presenter.trans. On success, either resultTrans or a matching event bus
 * message returns RESULT_OK with "ID" and the new remainder as "NUM".
 */
package com.solraro.ys.ran.ui.pet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.custom.view.WebContentView;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.em.LingType;
import com.solraro.ys.ran.model.pet.PetSellDetail;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.pet.presenter.PetTradingMoneyPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.NumberUtil;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PetTradingMoneyActivity extends BaseActivity<PetTradingMoneyPresenter> implements View.OnClickListener {
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_price)
    TextView ivPrice;
    @BindView(R.id.iv_sell_num)
    TextView ivSellNum;
    @BindView(R.id.iv_edit)
    EditText ivEdit;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;


    /**
     * Read from the "ID" extra (0 if absent); used for every page load and echoed back in the
     * result intent.
     */
    private long id;
    /**
     * Null until resultPage gets a non-null detail; submit clicks do nothing while it is null.
     */
    private PetSellDetail data;
    WebContentView ivWeb;

    @Override
    public void onClick(View v) {
        if (v == ivSubmit && data != null) {
            int num = 0;
            try {
                // Empty or non-numeric text leaves num at 0, which the next check rejects as a
                // missing count.
                num = Integer.parseInt(ivEdit.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (num == 0) {
                ivEdit.setError("请输入数量");
                ivEdit.requestFocus();
                ivEdit.selectAll();
                return;
            } else if (num > data.getRemainder()) {
                ivEdit.setError("剩余量不足");
                ivEdit.requestFocus();
                ivEdit.selectAll();
                return;
            }
            // Kept in a field because the pay listener, resultTrans and onReceiveEvent read it
            // after this method returns.
            payNum = num;
            LingType type = LingType.getLing(data.getType());
            // Total in the same unit as getOrderAmount, e.g. 4 × 250 = 1000, which the dialog
            // shows as the price.
            long price = num * data.getOrderAmount();
            new PayWayDialog(this)
                    .setTitle("购买支付")
                    .setHintText("购买" + num + type.getWei() + type.getName())
                    .setPrice(price)
                    .setEnableCash(true)
                    .setDefaultLocation(PayWayDialog.PAY_CASH)
                    .setChoosePayListener(new PayWayDialog.ChoosePayListener() {
                        @Override
                        public void onChoose(int payType) {
                            // The listener runs later, so the presenter is checked again before
                            // use.
                            if (presenter == null) return;
                            // The cash pay type, the default set above, goes through catCash, and
                            // every other type goes through trans.
                            if (payType == PayWayDialog.PAY_CASH) {
                                presenter.catCash(data.getOrderId(), payNum);
                            } else {
                                presenter.trans(data.getOrderId(), payNum, payType);
                            }

                        }
                    })
                    .payShow(presenter);
        }

    }

    private int payNum;

    @Override
    public void setEventListener() {
        ActivityUtil.setViewClicks(this, new View[]{ivSubmit});

    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            id = intent.getLongExtra("ID", 0);
        }
        // The loading layout's retry button shows the loading state again and refetches the same
        // id.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getPage(id);
            }
        });
        // First fetch; the answer comes back through resultPage.
        presenter.getPage(id);
        ivEdit.setFilters(new InputFilter[]{NumberUtil.lengthFilter(5)});
        ivWeb = new WebContentView(this);
        ivContainer.addView(ivWeb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivWeb.setUrl(DealType.PET_SELL.getWebUrl());
    }

    @Override
    public PetTradingMoneyPresenter newPresenter() {
        return new PetTradingMoneyPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pet_trading_money;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * A null detail puts the loading layout into its failed state, which offers a retry; otherwise
     * the order is stored and the title, formatted price and "remainder/purchaseNum" are shown.
     */
    public void resultPage(PetSellDetail detail) {
        if (detail == null) {
            ivLoading.finishFail();
            return;
        }
        this.data = detail;
        ivLoading.finishOk();
        ivTitle.setText(data.getAcquisitionTitle());
        ivPrice.setText(NumberUtil.formatMoney(data.getOrderAmount()));
        ivSellNum.setText(detail.getRemainder() + "/" + detail.getPurchaseNum());

    }

    /**
     * The dismiss listener is set before the success dialog, so closing that dialog ends the
     * activity with the result below.
     */
    public void resultTrans() {
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        Intent intent = new Intent();
        intent.putExtra("ID", id);
        // Remainder from the detail loaded before the purchase minus the bought count, e.g. 10 − 3
        // = 7.
        intent.putExtra("NUM", data.getRemainder() - payNum);
        setResult(Activity.RESULT_OK, intent);
        successDialog("购买成功");
    }

    /**
     * Releases the embedded web view before the base teardown.
     */
    @Override
    public void destory() {
        if (ivWeb != null) {
            ivWeb.clearSelf();
            ivWeb = null;
        }
        super.destory();
    }

    /**
     * Only a message with what 21 and arg1 2 acts; it returns the same result as resultTrans but
     * finishes at once, without a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message msg) {
        if (msg.what == 21) {
            if (msg.arg1 == 2) {
                Intent intent = new Intent();
                intent.putExtra("ID", id);
                intent.putExtra("NUM", data.getRemainder() - payNum);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
