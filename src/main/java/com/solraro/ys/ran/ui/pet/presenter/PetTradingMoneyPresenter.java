/*
 * Loads one sell listing by id and buys from it in one of two ways, each under its own request
 * code. trans pays directly with the given pay type, while catCash creates a cash order and opens
 * the cash screen with whatever the answer carries. Both purchases open a loading dialog that
 * result closes; the page load opens none. Answers that are not ok, and failures, are toasted and
 * reach result with null data.
 */
package com.solraro.ys.ran.ui.pet.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.pet.PetSellDetail;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.pet.PetTradingMoneyActivity;
import com.solraro.ys.ran.utils.PageUtils;

/**
 * Loads a sell listing and buys from it: from a balance at once, or through a cash order that the
 * cash screen pays.
 */
public class PetTradingMoneyPresenter extends BasePresenter<PetTradingMoneyActivity> implements ResponseCallback {
    /**
     * PAGE is the listing load, CASH the cash order, and TRANS the direct purchase.
     */
    private static final int PAGE = 1, CASH = 2, TRANS = 3;

    public void getPage(long id) {
        HttpApi.getSellDetail(this, PAGE, this, id);
    }

    public void catCash(long orderId, int num) {
        getView().showLoadingDialog("请稍等");
        HttpApi2.catMakeCashOrder(this, CASH, this, orderId, num);
    }

    public void trans(long orderId, int num, int payType) {
        getView().showLoadingDialog("请稍等");
        HttpApi.trans(this, TRANS, this, orderId, num, payType);
    }

    @Override
    public void onSuccess(int code, Object data) {
        ResponseEntity entity = (ResponseEntity) data;
        if (!entity.isTrue()) {
            ToastUtil.show(getView(), entity.getMsg());
        }
        result(code, entity.isTrue() ? entity.getData() : null, entity.isTrue());
    }

    @Override
    public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
        ToastUtil.show(getView(), e.message);
        result(code, null, false);
    }

    private void result(int code, Object data, boolean ok) {
        if (code == PAGE) {
            getView().resultPage((PetSellDetail) data);
            return;
        }
        getView().dismissLoadingDialog();
        // A failed purchase stops here after the dialog is closed; the toast has already told the
        // user what went wrong.
        if (!ok) {
            return;
        }
        if (code == CASH) {
            // The answer's data is appended to the link as text, so its string form becomes arg1;
            // for example, data 42 ends the link with &arg1=42.
            PageUtils.toPage("solraro://page?what=money.MoneyCashActivity&arg1=" + data, getView());
        } else {
            // Any other code that reaches this point is TRANS.
            getView().resultTrans();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
