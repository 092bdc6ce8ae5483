/*
 * Makes the two network calls WealRefreshTwoFragment needs: placing a refresh order from the form
 * values, and loading the item's detail. toFb wraps its call in the host's loading dialog. It
 * reports success to resultSuccess and reports failure as a toast. getDetail shows no dialog; it
 * reports failure as resultDetail(null) plus a toast, which the fragment turns into its failed
 * loading state.
 */
package com.solraro.ys.ran.ui.weal.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.weal.WealRefreshModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.weal.fragment.WealRefreshTwoFragment;

public class WealRefreshTwoPresenter extends BasePresenter<WealRefreshTwoFragment> {

    //生成刷新订单
    public void toFb(String userNewsId, long startTime, int timeInterval, int refreshNum, int onState) {
        getView().getBaseActivity().showLoadingDialog("请稍等");
        // startTime is epoch milliseconds that the fragment has already raised to at least now;
        // onState is 1 or 0 from the switch. All values are passed on as received.
        HttpApi2.generateNewsRefreshOrder(this, 1, userNewsId, startTime, timeInterval, refreshNum, onState, new ResponseCallback() {
            @Override
            public void onSuccess(int id, Object object) {
                // The dialog is dismissed before the response is examined, so it is gone whichever
                // branch onResult picks.
                getView().getBaseActivity().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) object;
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
        });
    }

    //展示基础信息
    public void getDetail(String userNewsId, int type) {
        // The type sent is the fragment's type minus 10; for example 12 becomes 2.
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
                        // resultDetail(null) makes the fragment end its loading view as failed,
                        // and the reload tap on that view can retry.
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
                // A transport failure takes the same path as a server error: a null detail and a
                // toast.
                getView().resultDetail(null);
                ToastUtil.show(getView(), error.message);
            }
        }, type - 10, userNewsId);
    }
}
