/*
 * Loads the page data and places a nest or kitten purchase, sending both answers through result.
 * An answer that is not ok, or a transport failure, is toasted and becomes null data with a false
 * flag. Only the purchase opens a loading dialog, so result closes the dialog only for that code.
 */
package com.solraro.ys.ran.ui.pet.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.CatInfoResultEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.pet.PetPayActivity;

/**
 * Loads the prices and counts for buying nests or kittens, and places the purchase.
 */
public class PetPayPresenter extends BasePresenter<PetPayActivity> implements ResponseCallback {
    private static final int PAGE = 1, PAY = 2;

    public void getPage() {
        HttpApi.getCatInfo(this, PAGE, this);
    }

    public void purchaseNestOrCat(int num, int type, int payType) {
        getView().showLoadingDialog("请稍等");
        HttpApi.purchaseNestOrCat(this, PAY, this, num, type, payType);
    }

    @Override
    public void onSuccess(int code, Object data) {
        ResponseEntity entity = (ResponseEntity) data;
        if (!entity.isTrue()) {
            ToastUtil.show(getView(), entity.getMsg());
        }
        // isTrue is checked twice here. The data is dropped unless it holds, so the screen never
        // sees a failed answer's data.
        result(code, entity.isTrue() ? entity.getData() : null, entity.isTrue());
    }

    @Override
    public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
        ToastUtil.show(getView(), e.message);
        result(code, null, false);
    }

    private void result(int code, Object data, boolean ok) {
        // The page answer returns before the dialog is dismissed, because getPage opened no
        // dialog; on any failure the screen gets null.
        if (code == PAGE) {
            getView().resultPage((CatInfoResultEntity) data);
            return;
        }
        // Any code other than PAGE is treated as the purchase.
        getView().dismissLoadingDialog();
        getView().resultPay(ok);
    }

    @Override
    public void onComplete(int code) {
    }
}
