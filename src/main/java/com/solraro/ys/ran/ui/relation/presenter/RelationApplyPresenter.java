/*
 * Presenter for a friend-application detail screen. getPage loads the details for an application
 * id, and syncPost submits a decision of some type with a message for that id. Both calls use the
 * same HttpApi2, ResponseCallback and ResponseEntity.onResult flow. Any failure passes null to
 * resultPage, or leaves the view untouched for syncPost, and shows a toast with the server or
 * exception message.
 */
package com.solraro.ys.ran.ui.relation.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.relation.RelationApplyDetailModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.relation.RelationApplyActivity;

public class RelationApplyPresenter extends BasePresenter<RelationApplyActivity> {

    public void getPage(String id) {
        // The id is passed after the callback, as the API method's trailing argument.
        HttpApi2.getFriendsApplyDetail(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // The response data is cast to RelationApplyDetailModel, so a different
                        // payload type throws ClassCastException here.
                        getView().resultPage((RelationApplyDetailModel) entity.getData());
                    }

                    @Override
                    public void onError() {
                        // Passing null lets the view handle both error paths the same way as an
                        // empty result.
                        getView().resultPage(null);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().resultPage(null);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        }, id);

    }

    /**
     * The API call takes its arguments in the order id, type, msg, which differs from this
     * method's parameter order.
     */
    public void syncPost(int type, String msg, String id) {
        getView().showLoadingDialog("请稍等");
        HttpApi2.syncFriendsApply(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                // The loading dialog is closed before the result is examined, so it disappears on
                // both success and server error.
                getView().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // The submitted type is echoed back, so the view knows which decision
                        // succeeded.
                        getView().resultPost(type);
                    }

                    @Override
                    public void onError() {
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
        }, id, type, msg);
    }

}
