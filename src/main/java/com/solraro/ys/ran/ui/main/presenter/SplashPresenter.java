package com.solraro.ys.ran.ui.main.presenter;

import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.app.LaunchModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.main.SplashActivity;

/**
 * Fetches the app info at launch (common/getAppInitialInfo). The screen always hears
 * resultAppInfo, with null when the request failed, because it waits for that answer.
 */
public class SplashPresenter extends BasePresenter<SplashActivity> implements ResponseCallback {

    public void getAppInfo() {
        // The request code is never checked, since every answer goes to resultAppInfo.
        HttpApi2.getAppInitialInfo(this, 1, this);
    }

    @Override
    public void onSuccess(int what, Object o) {
        ResponseEntity entity = (ResponseEntity) o;
        // A server refusal is reported the same way as a network failure: with null.
        getView().resultAppInfo(entity.isTrue() ? (LaunchModel) entity.getData() : null);
    }

    @Override
    public void onFail(int what, HttpExceptionHandler.ResponseThrowable e) {
        // Still answers on failure, so the screen never waits for nothing.
        getView().resultAppInfo(null);
    }

    @Override
    public void onComplete(int what) {
    }
}
