/*
 * Runs the network calls for the reward detail screen and hands each answer back to
 * RewardDetailActivity through its result methods. getPage chains up to three requests so that
 * onResultData is called once with both the detail and the first recommendations. getLike fetches
 * later recommendation pages for onLikeResult. The remaining calls respond to user taps. All of
 * them use the Callback base, whose default failure handling dismisses the loading dialog and
 * shows the error. Each call uses its own request code, from 1 to 8.
 */
package com.solraro.ys.ran.ui.reward.presenter;

import android.content.Intent;

import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.model.RewardInfoEntity;
import com.solraro.ys.ran.model.coin.CoinRewardModel;
import com.solraro.ys.ran.model.profit.ProfitLookModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.reward.RewardDetailActivity;
import com.solraro.ys.ran.ui.task.TaskDetailActivity;

import java.util.List;

/**
 * Loads a reward's detail with its watch-to-earn coin and first page of recommendations, and
 * sends the detail's actions: take the task, claim the coin, admire, follow.
 */
public class RewardDetailPresenter extends BasePresenter<RewardDetailActivity> {

    /**
     * The detail, then (for a signed-in user) its watch-to-earn coin, then the first page of
     * recommendations; the screen hears all of it at once.
     */
    public void getPage(final long rewardId) {
        // The third argument of onResultData tells a refused detail (true, with a toast) apart
        // from a network failure (false). In both cases the detail passed is null.
        HttpApi.getRewardInfo(this, 1, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                final ResponseEntity<RewardInfoEntity> entity = (ResponseEntity<RewardInfoEntity>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                    getView().onResultData(null, null, true);
                    return;
                }
                // When signed out, the coin lookup is skipped and the chain goes straight to the
                // recommendations.
                if (!AppUser.isIsLogin()) {
                    getFirstLike(rewardId, entity.getData());
                    return;
                }
                // The detail is kept in the final entity so both branches can pass it on. A failed
                // coin lookup does not stop the page, and because onFail is overridden, it shows
                // no toast.
                HttpApi.getLookInfo(RewardDetailPresenter.this, 2, new Callback() {
                    @Override
                    public void onSuccess(int code, Object look) {
                        ResponseEntity<ProfitLookModel> lookEntity = (ResponseEntity<ProfitLookModel>) look;
                        // Refused coin info is sent as null. On this path setLookModel always runs
                        // before onResultData.
                        getView().setLookModel(lookEntity.isTrue() ? lookEntity.getData() : null);
                        getFirstLike(rewardId, entity.getData());
                    }

                    @Override
                    public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                        getFirstLike(rewardId, entity.getData());
                    }
                }, 1, rewardId);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // Overrides the default, so no toast is shown; the screen hears the failure only
                // through the false flag.
                getView().onResultData(null, null, false);
            }
        }, rewardId);
    }

    /**
     * Always requests page 0. Every answer, even a failure, ends in onResultData with true. The
     * data is passed without checking isTrue.
     */
    private void getFirstLike(long rewardId, final RewardInfoEntity info) {
        HttpApi.getLikeReward(this, 3, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                getView().onResultData(info, ((ResponseEntity<List<RewardAllEntity>>) data).getData(), true);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                getView().onResultData(info, null, true);
            }
        }, rewardId, 0);
    }

    /**
     * Unlike the first page, success here follows isTrue, and a network failure reports false.
     */
    public void getLike(long rewardId, int page) {
        HttpApi.getLikeReward(this, 4, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<List<RewardAllEntity>> entity = (ResponseEntity<List<RewardAllEntity>>) data;
                getView().onLikeResult(entity.getData(), entity.isTrue());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                getView().onLikeResult(null, false);
            }
        }, rewardId, page);
    }

    /**
     * Takes the reward's task and opens it.
     */
    public void receiveTask(long rewardId) {
        // Closed in onSuccess, or by Callback's default onFail.
        getView().showLoadingDialog("领取中");
        HttpApi.receiveTask(this, 5, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                getView().dismissLoadingDialog();
                ResponseEntity<Long> entity = (ResponseEntity<Long>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                    return;
                }
                ToastUtil.show(getView(), "领取成功");
                Intent intent = new Intent(getView(), TaskDetailActivity.class);
                // The id returned in the response becomes TASK_ID for the TaskDetailActivity that
                // is opened next.
                intent.putExtra("TASK_ID", entity.getData().longValue());
                getView().startActivity(intent);
            }
        }, rewardId);
    }

    /**
     * Sends the claim for browseId. resultBrowse hears the outcome on every path, with the data
     * and isTrue, or with null and false.
     */
    public void receiveBrowse(Long browseId) {
        HttpApi.receiveBrowse(this, 6, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<Long> entity = (ResponseEntity<Long>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                }
                getView().resultBrowse(entity.getData(), entity.isTrue());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // Keeps the default toast and dialog dismissal, then tells the screen the claim
                // failed.
                super.onFail(code, e);
                getView().resultBrowse(null, false);
            }
        }, browseId);
    }

    /**
     * 打赏：spends a cat coin on the reward.
     */
    public void admire(long rewardId) {
        HttpApi.admireReward(this, 7, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<CoinRewardModel> entity = (ResponseEntity<CoinRewardModel>) data;
                // A refused admire shows the server's message and leaves the count unchanged; on
                // success the returned model goes to resultAdmire.
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                    return;
                }
                ToastUtil.show(getView(), "打赏成功");
                getView().resultAdmire(entity.getData());
            }
        }, rewardId);
    }

    public void follow(long uid) {
        HttpApi.followMerchant(this, 8, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                // Only isTrue and the message are read, so the raw ResponseEntity type is enough
                // here.
                ResponseEntity entity = (ResponseEntity) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                    return;
                }
                // Lets the screen switch the header to followed; nothing from the response body is
                // used.
                getView().resultFollow();
            }
        }, uid);
    }

    /**
     * A network failure is told as a toast unless the caller hears it otherwise.
     */
    private abstract class Callback implements ResponseCallback {
        @Override
        public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
            // Closes receiveTask's dialog. The other calls that keep this default, admire and
            // follow, never show one.
            getView().dismissLoadingDialog();
            ToastUtil.show(getView(), e.message);
        }

        /**
         * No call here needs a step after success or failure.
         */
        @Override
        public void onComplete(int code) {
        }
    }
}
