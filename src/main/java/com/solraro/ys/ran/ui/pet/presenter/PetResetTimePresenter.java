/*
 * Fetches the reset-time model and sends a reset request of the given type. Any answer that is not
 * ok is toasted, and failures reach result with null data. The reset opens a loading dialog that
 * result closes whether it succeeds or fails, and the screen is told about the reset only when it
 * succeeds.
 */
package com.solraro.ys.ran.ui.pet.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.pet.PetTimeModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.pet.PetResetTimeActivity;

/**
 * Loads the kittens' escape time and resets it.
 */
public class PetResetTimePresenter extends BasePresenter<PetResetTimeActivity> implements ResponseCallback {
    private static final int PAGE = 1, RESET = 2;

    public void getPage() {
        HttpApi.getResetTime(this, PAGE, this);
    }

    public void resetTime(int type) {
        getView().showLoadingDialog("请稍等");
        HttpApi.resetTime(this, RESET, this, type);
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
            // Null on any failure, so the screen's page method must accept null.
            getView().resultPage((PetTimeModel) data);
            return;
        }
        // Closed before the ok check, so a failed reset does not leave the dialog showing.
        getView().dismissLoadingDialog();
        if (ok) {
            getView().resultTime();
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
