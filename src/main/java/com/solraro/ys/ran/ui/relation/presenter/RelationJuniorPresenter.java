/*
 * Requests the subordinates summary once and hands it to the activity's resultPage as a
 * GameMyPeyModel; a server error or transport failure hands null instead and toasts the message,
 * so resultPage must accept null.
 */
package com.solraro.ys.ran.ui.relation.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.game.GameMyPeyModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.relation.RelationJuniorActivity;

/**
 * Loads the subordinates summary; null goes back on any failure.
 */
public class RelationJuniorPresenter extends BasePresenter<RelationJuniorActivity> {

    public void getPage() {
        // No page argument: the summary is fetched whole.
        HttpApi2.getMyCatPey(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // Cast without a check; data of another type would throw
                        // ClassCastException here.
                        getView().resultPage((GameMyPeyModel) entity.getData());
                    }

                    @Override
                    public void onError() {
                        getView().resultPage(null);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                // Failures reach the activity the same way as server errors, before the toast.
                getView().resultPage(null);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        });
    }
}
