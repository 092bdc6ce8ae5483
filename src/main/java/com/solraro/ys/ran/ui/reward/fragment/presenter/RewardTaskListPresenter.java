/*
 * Fetches one page of a reward's tasks and hands it to the fragment's resultPage, with success
 * taken from the response's isTrue. A refused response also shows its message. A network failure
 * shows the error and reports failure with no list. The fragment needs a resultPage call on each
 * outcome to clear its loading flag.
 */
package com.solraro.ys.ran.ui.reward.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.RewardTaskListEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.reward.fragment.RewardTaskListFragment;

import java.util.List;

/**
 * The tasks taken on a reward of the merchant's, by page.
 */
public class RewardTaskListPresenter extends BasePresenter<RewardTaskListFragment> {

    public void getPage(long rewardId, int page) {
        // Request code 1 marks this call; rewardId and page are passed last as the request's
        // arguments.
        HttpApi.getRewardTaskList(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<List<RewardTaskListEntity>> entity = (ResponseEntity<List<RewardTaskListEntity>>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                }
                // Called even when the response is refused (isTrue false), so the fragment's
                // loading flag is still cleared.
                getView().resultPage(entity.getData(), entity.isTrue());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                ToastUtil.show(getView(), e.message);
                // Reports failure with no list, so the fragment keeps its page number and can
                // retry.
                getView().resultPage(null, false);
            }

            @Override
            public void onComplete(int code) {
            }
        }, rewardId, page);
    }
}
