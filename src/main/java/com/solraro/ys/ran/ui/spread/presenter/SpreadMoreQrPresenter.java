/*
 * Makes one request for the posters and answers through resultBanners: the list on a confirmed
 * response, and null otherwise. No message is shown on either path, so the screen must treat null
 * as its empty state.
 */
package com.solraro.ys.ran.ui.spread.presenter;

import com.solraro.ys.ran.model.PosterInfoEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.spread.SpreadMoreQrActivity;

import java.util.List;

/**
 * Loads the invitation posters; a failure answers an empty result.
 */
public class SpreadMoreQrPresenter extends BasePresenter<SpreadMoreQrActivity> {

    public void getBanners() {
        HttpApi.getPosterInfo(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<List<PosterInfoEntity>> entity = (ResponseEntity<List<PosterInfoEntity>>) data;
                // A refused response is answered like a network failure, with null rather than the
                // response's data.
                getView().resultBanners(entity.isTrue() ? entity.getData() : null);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // The error is dropped without a toast; only the null result reaches the screen.
                getView().resultBanners(null);
            }

            @Override
            public void onComplete(int code) {
            }
        });
    }
}
