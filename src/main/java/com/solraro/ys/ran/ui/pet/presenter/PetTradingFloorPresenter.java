/*
 * Requests the sell listings and gives the screen the list together with a success flag. An answer
 * that is not ok is toasted, and a transport failure is toasted and reported with a null list.
 */
package com.solraro.ys.ran.ui.pet.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.pet.PetSellDetail;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.pet.PetTradingFloorActivity;

import java.util.List;

/**
 * Loads the trading floor's sell listings.
 */
public class PetTradingFloorPresenter extends BasePresenter<PetTradingFloorActivity> implements ResponseCallback {

    public void getList() {
        // This presenter makes only one request, so the code 1 is never checked when the answer
        // returns.
        HttpApi.getSellList(this, 1, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int code, Object data) {
        ResponseEntity entity = (ResponseEntity) data;
        if (!entity.isTrue()) {
            ToastUtil.show(getView(), entity.getMsg());
        }
        // Unlike the other pet presenters, this one passes the data even when the answer is not
        // ok, so the list can be non-null alongside a false flag.
        getView().resultList((List<PetSellDetail>) entity.getData(), entity.isTrue());
    }

    @Override
    public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
        ToastUtil.show(getView(), e.message);
        getView().resultList(null, false);
    }

    @Override
    public void onComplete(int code) {
    }
}
