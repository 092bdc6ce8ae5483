/*
 * Fetches one page of package use records by type and hands it to MealRecordActivity.resultPage
 * with a success flag. Success passes the page's list and true. A server error or a failed request
 * passes null and false and shows a toast, so the screen can tell a failure from an empty page
 * only by the flag.
 */
package com.solraro.ys.ran.ui.meal.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.reward.WealRecordModel;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.meal.MealRecordActivity;

import java.util.List;

/**
 * 套餐记录: the uses of the packages, a page at a time.
 */
public class MealRecordPresenter extends BasePresenter<MealRecordActivity> implements ResponseCallback {

    public void getPage(int type, int page) {
        // Request code 1 is the only one used, so neither callback checks it.
        HttpApi2.getRefreshPackageUseRecord(this, 1, this, type, page);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        ResponseEntity entity = (ResponseEntity) obj;
        entity.onResult(new HttpEventHandle(getView()) {
            @Override
            public void onSuccess() {
                // Unchecked cast: the data is taken to be a list of WealRecordModel.
                getView().resultPage((List<WealRecordModel>) entity.getData(), true);
            }

            @Override
            public void onError() {
                getView().resultPage(null, false);
                ToastUtil.show(getView(), entity.getMsg());
            }
        });
    }

    @Override
    public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
        getView().resultPage(null, false);
        ToastUtil.show(getView(), responseThrowable.message);
    }

    @Override
    public void onComplete(int requestCode) {
    }
}
