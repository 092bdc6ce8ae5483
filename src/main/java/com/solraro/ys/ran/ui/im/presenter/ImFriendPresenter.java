/*
 * Fetches one page of friends matching a keyword and reports the outcome to ImFriendActivity
 * through resultPage. A success reported by the response entity passes its data list with true. An
 * error reported by the entity passes null with false and shows the entity's message in a toast.
 */
package com.solraro.ys.ran.ui.im.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.im.ImFriendActivity;

import java.util.List;

public class ImFriendPresenter extends BasePresenter<ImFriendActivity> {


    public void getPage(String keyword,int page) {
        HttpApi2.getFriendsList(this, 1,keyword,page,0, new ResponseCallback() {
            @Override
            public void onSuccess(int index, Object o) {
                // The result is cast without a check, so any other result type fails here with a
                // ClassCastException.
                ResponseEntity entity = (ResponseEntity) o;
                entity.onResult(new HttpEventHandle(ImFriendPresenter.this.getView()) {
                    @Override
                    public void onSuccess() {
                        // The data is handed over as a raw List, and its element type is not
                        // checked here.
                        ImFriendPresenter.this.getView().resultPage((List) entity.getData(), true);
                    }

                    @Override
                    public void onError() {
                        ImFriendPresenter.this.getView().resultPage(null,false);
                        ToastUtil.show(ImFriendPresenter.this.getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int index, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                // A failed request takes the same path as the entity error, but the toast shows
                // the exception's message.
                getView().resultPage(null,false);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int index) {

            }
        });
    }
}
