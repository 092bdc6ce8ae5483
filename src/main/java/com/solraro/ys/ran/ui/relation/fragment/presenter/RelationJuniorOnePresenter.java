/*
 * Fetches one page of subordinate records and reports it to the fragment's resultPage: a server
 * success passes the data list with true, while a server error or a transport failure passes null
 * with false and then shows the message as a toast.
 */
package com.solraro.ys.ran.ui.relation.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.relation.fragment.RelationJuniorOneFragment;

import java.util.List;

/**
 * Pages of the subordinates tab. Each page goes back to resultPage, null and false on failure.
 */
public class RelationJuniorOnePresenter extends BasePresenter<RelationJuniorOneFragment> {

    public void getPage(int page) {
        HttpApi2.getSubordinateFeedList(this, 1, null, page, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                // HttpEventHandle is given the view and the entity routes the reply to onSuccess
                // or onError.
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // The raw List cast is unchecked; the fragment reads its elements as
                        // GameSubModel.
                        getView().resultPage((List) entity.getData(), true);
                    }

                    @Override
                    public void onError() {
                        getView().resultPage(null, false);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                // The same reply as a server error, so the fragment handles both alike.
                getView().resultPage(null, false);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        });
    }
}
