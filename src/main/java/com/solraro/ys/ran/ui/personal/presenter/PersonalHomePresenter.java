/*
 * Sends two independent requests through HttpApi. Each has its own anonymous ResponseCallback, so
 * neither looks at the request code, which is 1 for both. getUserPage hands resultPage the page
 * entity. followUser wraps its request in a loading dialog and calls resultFollow only when the
 * server succeeds. Server errors and network failures both end in a toast showing their message.
 */
package com.solraro.ys.ran.ui.personal.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.model.PersonalHomepageEntity;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.personal.PersonalHomeActivity;

/**
 * Loads a user's page (null back on failure) and follows or unfollows them.
 */
public class PersonalHomePresenter extends BasePresenter<PersonalHomeActivity> {

    public void getUserPage(long uid) {
        // This callback serves only this request, so the code 1 passed here is never checked.
        HttpApi.getUserHomepage(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // Unchecked cast: the data is taken to be a PersonalHomepageEntity.
                        getView().resultPage((PersonalHomepageEntity) entity.getData());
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
                // A network failure gives the screen the same null as a server error, so it cannot
                // tell the two apart.
                getView().resultPage(null);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        }, uid);
    }

    /**
     * follow 1 follows, 0 unfollows; resultFollow only after the server took it.
     */
    public void followUser(int follow, long uid) {
        // The dialog opens before the request. Both onSuccess and onFail dismiss it first, so it
        // closes whatever the reply.
        getView().showLoadingDialog("请稍等");
        // uid is passed before follow, the reverse of this method's own parameter order.
        HttpApi.followUser(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                getView().dismissLoadingDialog();
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // resultFollow takes no argument, so the screen has to work out the new
                        // state from the follow value it asked for.
                        getView().resultFollow();
                    }

                    @Override
                    public void onError() {
                        // On a server refusal only a toast appears; resultFollow is not called.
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
        }, uid, follow);
    }
}
