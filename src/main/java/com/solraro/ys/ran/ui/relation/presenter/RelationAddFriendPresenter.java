/*
 * Presenter for the add-friend screen, with a paged keyword search and a friend request. Each call
 * goes through HttpApi2 with a ResponseCallback. A successful transport result is cast to
 * ResponseEntity and split by onResult into an HttpEventHandle onSuccess or onError branch.
 * Outcomes are reported back to RelationAddFriendActivity through getView(). Errors, whether from
 * the server response or from the transport failing, are shown as a toast carrying the returned
 * message.
 */
package com.solraro.ys.ran.ui.relation.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.relation.RelationAddFriendActivity;

import java.util.List;

public class RelationAddFriendPresenter extends BasePresenter<RelationAddFriendActivity> {

    /**
     * 查找好友列表
     */
    public void getPage(String key, int page) {

        // The literal 1 arguments are passed as given; only key and page come from the caller.
        HttpApi2.getFriendsList(this, 1, key, page, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // This is an unchecked cast of the response data to a raw List. The flag
                        // is true here and false with a null list on either error path, so the
                        // view always hears back and can end its loading state.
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
        });
    }

    /**
     * 添加
     */
    public void addFriend(long account, String remark) {
        // The dialog is dismissed in both onSuccess and onFail before the result is inspected, so
        // it also closes when the server reports an error.
        getView().showLoadingDialog("请稍等");
        HttpApi2.addFriends(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                getView().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // The requested account is echoed back, so the view can tell which user
                        // the request was sent to.
                        getView().resultFriend(account);
                    }

                    @Override
                    public void onError() {
                        // On a server-side error only a toast appears and resultFriend is not
                        // called, so the view keeps its current state.
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().dismissLoadingDialog();
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        }, account, remark);
    }
}
