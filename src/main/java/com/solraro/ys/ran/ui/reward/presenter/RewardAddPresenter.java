/*
 * getRewardSurplus fetches what is left of a reward and passes it to resultEntity. On a network
 * failure it calls resultState(false) instead. addNum and addPrice show a loading dialog and share
 * PayCallback, which closes the dialog on any answer. A refused answer shows its message. For
 * cash, the returned string opens MoneyCashActivity through a page link. Any other pay way shows a
 * success dialog, and dismissing that dialog finishes the screen.
 */
package com.solraro.ys.ran.ui.reward.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.RewardSurplusEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.reward.RewardAddActivity;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

/**
 * What is left of a reward, and adding quantity or raising its price through the chosen pay way;
 * cash (100) goes on to pay the order it made.
 */
public class RewardAddPresenter extends BasePresenter<RewardAddActivity> {

    public void getRewardSurplus(long rewardId) {
        HttpApi.getRewardSurplus(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity<RewardSurplusEntity> entity = (ResponseEntity<RewardSurplusEntity>) data;
                // A refused response reaches resultEntity as null and shows no toast, so the
                // screen has to treat null as nothing to show.
                getView().resultEntity(entity.isTrue() ? entity.getData() : null);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                getView().resultState(false);
                ToastUtil.show(getView(), e.message);
            }

            @Override
            public void onComplete(int code) {
            }
        }, rewardId);
    }

    public void addNum(long rewardId, int num, int payType) {
        getView().showLoadingDialog("提交中");
        // Request codes 2 and 3 tell the two submissions apart. payType goes both to the server
        // and to PayCallback, which chooses the next step from it.
        HttpApi.addRewardNum(this, 2, new PayCallback("加量成功", payType), rewardId, num, payType);
    }

    public void addPrice(long rewardId, String price, int payType) {
        getView().showLoadingDialog("提交中");
        // price is sent as the string given; it is not parsed here.
        HttpApi.addRewardPrice(this, 3, new PayCallback("加价成功", payType), rewardId, price, payType);
    }

    /**
     * Holds the success text and the pay way for one submission, so a single class serves both
     * addNum and addPrice.
     */
    private class PayCallback implements ResponseCallback {
        private final String success;
        private final int payType;

        PayCallback(String success, int payType) {
            this.success = success;
            this.payType = payType;
        }

        @Override
        public void onSuccess(int code, Object data) {
            // Dismissed first, so the loading dialog closes on every outcome, refused ones
            // included.
            getView().dismissLoadingDialog();
            ResponseEntity<String> entity = (ResponseEntity<String>) data;
            if (!entity.isTrue()) {
                ToastUtil.show(getView(), entity.getMsg());
                return;
            }
            if (payType == PayWayDialog.PAY_CASH) {
                // The response data is appended to the link as arg1, and this screen stays open
                // underneath.
                PageUtils.toPage("solraro://page?what=money.MoneyCashActivity&arg1=" + entity.getData(), getView());
                return;
            }
            // The listener must be set before successDialog is shown, so that closing the dialog
            // finishes the activity.
            getView().setDialogDismissListener(dialog -> getView().finish());
            getView().successDialog(success);
        }

        @Override
        public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
            getView().dismissLoadingDialog();
            ToastUtil.show(getView(), e.message);
        }

        @Override
        public void onComplete(int code) {
        }
    }
}
