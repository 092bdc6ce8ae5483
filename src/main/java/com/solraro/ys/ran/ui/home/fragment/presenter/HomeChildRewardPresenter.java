/*
 * Fetches the recommended rewards and reports them to the fragment through onReward. Both the
 * success path and the failure path end in that one call, so the view gets an answer whatever
 * happens to the request.
 */
package com.solraro.ys.ran.ui.home.fragment.presenter;

import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.home.fragment.HomeChildRewardFragment;

import java.util.List;

/**
 * Loads the recommended rewards for the home page's 推荐任务 page.
 */
public class HomeChildRewardPresenter extends BasePresenter<HomeChildRewardFragment> {

    public void getReward() {
        HttpApi.getRecommendReward(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                // This is an unchecked cast to a list of RewardAllEntity.
                ResponseEntity<List<RewardAllEntity>> entity = (ResponseEntity<List<RewardAllEntity>>) data;
                // The data is passed even when isTrue() is false, so the view must check the flag
                // before it uses the list.
                getView().onReward(entity.getData(), entity.isTrue());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // A failed request reports (null, false), which is the same as a server-side
                // failure with no data.
                getView().onReward(null, false);
            }

            @Override
            public void onComplete(int code) {
            }
        });
    }
}
