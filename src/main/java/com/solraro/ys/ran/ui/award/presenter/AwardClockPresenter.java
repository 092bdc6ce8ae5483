/*
 * Asks HttpApi for the check-in info with request code 1 and passes the result to the bound
 * AwardClockActivity through resultPage. The view gets the model only when the response reports
 * success. An unsuccessful response and a failed call both give it null, so the view has a single
 * empty case to handle.
 */
package com.solraro.ys.ran.ui.award.presenter;

import com.solraro.ys.ran.model.AwardClockModel;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.award.AwardClockActivity;

/**
 * Loads the check-in page; a failure answers null.
 */
public class AwardClockPresenter extends BasePresenter<AwardClockActivity> {

    public void getPage() {
        HttpApi.getClockInfo(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                // The callback delivers its data untyped, so it is cast to the response wrapper
                // this request returns.
                ResponseEntity<AwardClockModel> entity = (ResponseEntity<AwardClockModel>) data;
                getView().resultPage(entity.isTrue() ? entity.getData() : null);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                getView().resultPage(null);
            }

            @Override
            public void onComplete(int code) {
            }
        });
    }
}
