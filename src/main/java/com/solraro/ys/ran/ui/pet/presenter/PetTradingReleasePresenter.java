/*
 * Loads the list of transaction types and submits a purchase order made of a type, an amount, a
 * price as text and a pay type. Answers go through result, and those that are not ok are toasted
 * and carry null data. The type list reaches the screen even on failure, as null. A submission
 * closes its loading dialog in every case and tells the screen only when it succeeds.
 */
package com.solraro.ys.ran.ui.pet.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.KittenTransactionEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.pet.PetTradingReleaseActivity;

import java.util.List;

/**
 * Loads what a purchase order may ask for each type and publishes one.
 */
public class PetTradingReleasePresenter extends BasePresenter<PetTradingReleaseActivity> implements ResponseCallback {
    private static final int TYPES = 1, SUBMIT = 2;

    public void getTypes() {
        HttpApi.getKittenTransaction(this, TYPES, this);
    }

    /**
     * The price is sent as the text given, with no parsing or checks here.
     */
    public void submitData(int type, int num, String price, int payType) {
        getView().showLoadingDialog("请稍等");
        HttpApi.releaseAcquisition(this, SUBMIT, this, type, num, price, payType);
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

    @SuppressWarnings("unchecked")
    private void result(int code, Object data, boolean ok) {
        if (code == TYPES) {
            // Returns before the dialog is dismissed, because getTypes opened no dialog; the
            // screen receives null on failure.
            getView().resultTypes((List<KittenTransactionEntity>) data);
            return;
        }
        getView().dismissLoadingDialog();
        if (ok) {
            getView().resultSubmit();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
