/*
 * Makes two requests, each with its own inline callback instead of a shared switch on the code.
 * The page load gives the fragment the reward counts, or null. A reward claim for a video type
 * gives the fragment the reward data only on success. On failure the two differ: a page load that
 * fails in transport is not toasted but is still reported as null, while a failed claim is toasted
 * and never reaches the fragment.
 */
package com.solraro.ys.ran.ui.profit.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.MediaBrowseEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.game.GameMediaRewardNum;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.profit.fragment.ProfitVideoFragment;

/**
 * The watch-to-earn progress of each video type, and the credit of a watched video.
 */
public class ProfitVideoPresenter extends BasePresenter<ProfitVideoFragment> {

    public void getPage() {
        // The code 1 is never read, because this callback serves only this request.
        HttpApi2.getMediaRewardNum(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<GameMediaRewardNum> entity = (ResponseEntity<GameMediaRewardNum>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                }
                getView().resultPage(entity.isTrue() ? entity.getData() : null);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // No toast here, unlike an answer that is not ok; the fragment sees null in both
                // cases.
                getView().resultPage(null);
            }

            @Override
            public void onComplete(int code) {
            }
        });
    }

    public void getMediaReward(int type) {
        HttpApi.getMediaReward(this, 2, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<MediaBrowseEntity> entity = (ResponseEntity<MediaBrowseEntity>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                    // Returning here means the fragment hears nothing of a refused claim; the
                    // toast is the only sign of it.
                    return;
                }
                getView().resultVideo(entity.getData());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                ToastUtil.show(getView(), e.message);
            }

            @Override
            public void onComplete(int code) {
            }
        }, type);
    }
}
