/*
 * Makes three network calls for WealRefreshOneFragment and passes the results back to it: the
 * remaining balance, a refresh purchase, and the detail for one item. getSetMealBalance and
 * purchaseRefresh show a loading dialog on the host activity first and dismiss it in both the
 * success and failure callbacks. getDetail shows no dialog and reports any failure by passing null
 * to resultDetail. Server messages and thrown error messages are shown as toasts.
 */
package com.solraro.ys.ran.ui.weal.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.BalanceEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.weal.WealRefreshModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.weal.fragment.WealRefreshOneFragment;

public class WealRefreshOnePresenter extends BasePresenter<WealRefreshOneFragment> {
    //获取套餐余额数量
    public void getSetMealBalance(){
        getView().getBaseActivity().showLoadingDialog("请稍等");
        HttpApi.getBalance(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int id, Object object) {
                getView().getBaseActivity().dismissLoadingDialog();
                // The cast requires the callback object to be a ResponseEntity.
                ResponseEntity entity = (ResponseEntity) object;
                // This call checks isTrue directly. The other two calls instead pass the response
                // to onResult with an HttpEventHandle that picks the success or error branch.
                if (entity.isTrue())
                    getView().resultBalance((BalanceEntity) entity.getData());
                else
                    ToastUtil.show(getView(), entity.getMsg());
            }

            @Override
            public void onComplete(int id) {

            }

            @Override
            public void onFail(int id, HttpExceptionHandler.ResponseThrowable error) {
                getView().getBaseActivity().dismissLoadingDialog();
                ToastUtil.show(getView(), error.message);
            }
        });
    }

    //购买刷新
    public void purchaseRefresh(String userNewsId, int type){
        getView().getBaseActivity().showLoadingDialog("请稍等");
        // The trailing type and userNewsId are sent unchanged, unlike getDetail, which subtracts
        // 10 from type.
        HttpApi2.refreshUserNews(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int id, Object object) {
                getView().getBaseActivity().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) object;
                // On success the fragment's resultSuccess runs; on error only the server message
                // is toasted and the fragment is not told.
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultSuccess();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onComplete(int id) {

            }

            @Override
            public void onFail(int id, HttpExceptionHandler.ResponseThrowable error) {
                getView().getBaseActivity().dismissLoadingDialog();
                ToastUtil.show(getView(), error.message);
            }
        }, type, userNewsId);
    }

    //展示基础信息
    public void getDetail(String userNewsId, int type) {
        // The type sent is the caller's type minus 10; for example 11 becomes 1. The same offset
        // is used in WealRefreshTwoPresenter.
        HttpApi2.getRefreshPageDetails(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int id, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultDetail((WealRefreshModel) entity.getData());
                    }

                    @Override
                    public void onError() {
                        // Both failure paths first call resultDetail(null) and then toast the
                        // message, so the fragment hears about a server error and a transport
                        // failure the same way.
                        getView().resultDetail(null);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onComplete(int id) {

            }

            @Override
            public void onFail(int id, HttpExceptionHandler.ResponseThrowable error) {
                getView().resultDetail(null);
                ToastUtil.show(getView(), error.message);
            }
        }, type - 10, userNewsId);
    }
}
