/*
 * Requests one page of purchase records of a given type, with itself as the callback under request
 * code 1. Each outcome ends in MealHistoryActivity.resultList. Success passes the list with true,
 * and a server error or a failed request passes null with false, followed by a toast of the
 * message.
 */
package com.solraro.ys.ran.ui.meal.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.PackageRecordEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.meal.MealHistoryActivity;

import java.util.List;

/**
 * 我的套餐: the packages bought, a page at a time.
 */
public class MealHistoryPresenter extends BasePresenter<MealHistoryActivity> implements ResponseCallback {

    public void getListHistory(int type, int page) {
        // The type and page go through unchanged, so the caller decides where paging starts.
        HttpApi2.getRefreshPackageRecord(this, 1, this, type, page);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        ResponseEntity entity = (ResponseEntity) obj;
        // onResult picks onSuccess or onError from the reply.
        entity.onResult(new HttpEventHandle(getView()) {
            @Override
            public void onSuccess() {
                // This is an unchecked cast to a list of PackageRecordEntity.
                getView().resultList((List<PackageRecordEntity>) entity.getData(), true);
            }

            @Override
            public void onError() {
                // This sends the same (null, false) answer as onFail, so the screen treats server
                // errors and failed requests alike.
                getView().resultList(null, false);
                ToastUtil.show(getView(), entity.getMsg());
            }
        });
    }

    @Override
    public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
        getView().resultList(null, false);
        ToastUtil.show(getView(), responseThrowable.message);
    }

    /**
     * Completion does nothing; the screen learns of every outcome through resultList.
     */
    @Override
    public void onComplete(int requestCode) {
    }
}
