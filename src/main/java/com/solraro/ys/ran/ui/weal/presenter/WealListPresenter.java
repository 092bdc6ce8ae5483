/*
 * Backs the welfare list screen. getPage loads posts of a given type, and its answer arrives at
 * this presenter's own onSuccess and onFail, matched by pageCode. Liking a post, querying the
 * claimable reward and claiming it each use an inline callback instead. Results reach the view
 * through its result methods, while business errors and network failures appear as toasts. setZan
 * and receiveBrowse show a loading dialog and close it on either outcome.
 */
package com.solraro.ys.ran.ui.weal.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.weal.WealListActivity;

import java.util.List;

/**
 * 福利列表
 *
 */
public class WealListPresenter extends BasePresenter<WealListActivity> implements ResponseCallback {
    /**
     * Sends the post id, a constant 1 and the requested status. On success the same id and status
     * are handed back to resultZan so the view can update that item.
     */
    public void setZan(final String id, final int status){
        getView().showLoadingDialog("请稍等");
        HttpApi.appreciateUserNews(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object obj) {
                getView().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) obj;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultZan(id, status);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().dismissLoadingDialog();
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int requestCode) {

            }
        }, id, 1, status);
    }

    /**
     * Only the page request routes its answer to the shared callbacks below; every other request
     * here uses its own inline callback.
     */
    private int pageCode = 1;
    public void getPage(int type){
        HttpApi.getUserNewsList(this, pageCode, this, type);
    }


    public void getCanLing(){
        // Queries the reward without a loading dialog; on success the Integer data goes to
        // resultCan.
        HttpApi2.getRewardKittenForNewsInfo(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object obj) {
                ResponseEntity<Integer> entity = (ResponseEntity<Integer>) obj;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultCan(entity.getData());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int requestCode) {

            }
        });
    }


    public void receiveBrowse(){
        getView().showLoadingDialog("请稍等");
        HttpApi2.receiveRewardKittenForNews(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object obj) {
                getView().dismissLoadingDialog();

                // The claim result is passed to the same resultCan method that getCanLing uses.
                ResponseEntity<String> entity = (ResponseEntity<String>) obj;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultCan(entity.getData());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().dismissLoadingDialog();
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int requestCode) {

            }
        });
    }

    /**
     * 网络请求事件
     */
    @Override
    public void onSuccess(int requestCode, Object obj) {
        if(requestCode == pageCode){
            ResponseEntity entity = (ResponseEntity) obj;
            entity.onResult(new HttpEventHandle(getView()) {
                @Override
                public void onSuccess() {
                    // The data is cast unchecked to a raw List and passed with true to mark a
                    // successful load.
                    getView().resultPage((List) entity.getData(), true);
                }

                @Override
                public void onError() {
                    // A business error gives the view null and false, then shows the server
                    // message.
                    getView().resultPage(null, false);
                    ToastUtil.show(getView(), entity.getMsg());
                }
            });
        }
    }

    @Override
    public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
        // A network failure on the page request also reaches resultPage as null and false;
        // failures with other codes only produce the toast below.
        if(requestCode == pageCode){
            getView().resultPage(null, false);
        }

        ToastUtil.show(getView(), responseThrowable.message);
    }

    @Override
    public void onComplete(int requestCode) {

    }
}
