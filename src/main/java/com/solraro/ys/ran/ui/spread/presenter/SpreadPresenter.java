/*
 * The presenter is the callback for both of its requests, so onSuccess and onFail route by request
 * code through result. DETAIL goes to resultDetail, and any other code goes to resultEarn.
 */
package com.solraro.ys.ran.ui.spread.presenter;

import com.solraro.ys.ran.model.ExtensionInfoEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.SpreadEranModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.spread.SpreadActivity;

/**
 * Loads the user's referral details and the referral rankings.
 */
public class SpreadPresenter extends BasePresenter<SpreadActivity> implements ResponseCallback {
    /**
     * Request codes that let result tell the two answers apart.
     */
    private static final int DETAIL = 1, PAI = 2;

    public void getDetail() {
        HttpApi.getExtensionInfo(this, DETAIL, this);
    }

    public void getPai() {
        HttpApi.getSpreadRanks(this, PAI, this);
    }

    @Override
    public void onSuccess(int code, Object data) {
        ResponseEntity entity = (ResponseEntity) data;
        // getData is passed even when isTrue is false. result drops it for DETAIL, but resultEarn
        // still receives it along with ok false.
        result(code, entity.isTrue(), entity.getData());
    }

    @Override
    public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
        // A network failure reaches the same routing, with no data and ok false.
        result(code, false, null);
    }

    private void result(int code, boolean ok, Object data) {
        if (code == DETAIL) {
            getView().resultDetail(ok ? (ExtensionInfoEntity) data : null);
        } else {
            // The ok flag travels separately here, so the screen must check it before using the
            // data.
            getView().resultEarn((SpreadEranModel) data, ok);
        }
    }

    @Override
    public void onComplete(int code) {
    }
}
