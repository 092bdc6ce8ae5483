/*
 * Loads one page of pending friend applications and hands the raw list to
 * RelationWaitFriendActivity with a success flag. A server-side error or a transport failure both
 * produce resultPage(null, false) plus a toast with the returned message.
 */
package com.solraro.ys.ran.ui.relation.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.relation.RelationWaitFriendActivity;

import java.util.List;

public class RelationWaitFriendPresenter extends BasePresenter<RelationWaitFriendActivity> {

    public void getPage(int page) {
        // Only the page number is sent; unlike the add-friend search, there is no keyword.
        HttpApi2.getFriendsApplyList(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // Unchecked raw List cast; true marks a successful load even when the list
                        // is empty.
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
                getView().resultPage(null, false);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        }, page);

    }

}
