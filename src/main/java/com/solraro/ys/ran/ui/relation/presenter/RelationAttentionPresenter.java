/*
 * Wraps two HttpApi calls for the follow list screen: getPage requests one page of followed users
 * and answers the activity's resultPage, and followUser sends a follow change and answers
 * resultFollow with the uid it was given. Each call reports success with true, and reports a
 * server error or transport failure with false plus a toast of the message.
 */
package com.solraro.ys.ran.ui.relation.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.relation.RelationAttentionActivity;

import java.util.List;

/**
 * The users the signed-in user follows, a page at a time, and follow or unfollow from the list.
 */
public class RelationAttentionPresenter extends BasePresenter<RelationAttentionActivity> {

    public void getPage(int page) {
        // Here the page number is passed after the callback in the argument list.
        HttpApi.getFollowList(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // Unchecked raw List cast; the element type is whatever the activity
                        // expects.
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

            // Nothing is done on completion; all results are reported from onSuccess or onFail.
            @Override
            public void onComplete(int what) {

            }
        }, page);
    }

    /**
     * follow 1 follows, 0 unfollows; the outcome goes back to resultFollow either way.
     */
    public void followUser(long uid, int follow) {
        // uid and follow go after the callback; uid is captured so each answer names the user it
        // concerns.
        HttpApi.followUser(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int what, Object object) {
                ResponseEntity entity = (ResponseEntity) object;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultFollow(uid, true);
                    }

                    @Override
                    public void onError() {
                        // On a server error the activity gets the same uid with false, then the
                        // message is toasted.
                        getView().resultFollow(uid, false);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int what, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                // A failed request answers like a server error, with the captured uid and false.
                getView().resultFollow(uid, false);
                ToastUtil.show(getView(), responseThrowable.message);
            }

            @Override
            public void onComplete(int what) {

            }
        }, uid, follow);
    }
}
