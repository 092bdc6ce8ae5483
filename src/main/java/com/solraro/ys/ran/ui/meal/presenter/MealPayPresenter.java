/*
 * Drives the package purchase screen. It loads the packages of a type, then sends either a balance
 * purchase or a cash order, all through HttpApi2 with this presenter as the one ResponseCallback.
 * The request code sent with each call is the only thing in onSuccess and onFail that tells the
 * three replies apart. The list request opens no loading dialog, so its replies skip the dismiss.
 * Both payment requests open the dialog first, and every reply to them closes it before anything
 * else.
 */
package com.solraro.ys.ran.ui.meal.presenter;

import android.content.Intent;
import android.os.Message;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.MealPackageEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.meal.MealPayActivity;
import com.solraro.ys.ran.ui.money.MoneyCashActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 套餐购买: the packages of a type, buying one with a balance (message 21 when it is paid) or
 * making a cash order that MoneyCashActivity pays.
 */
public class MealPayPresenter extends BasePresenter<MealPayActivity> implements ResponseCallback {
    /**
     * These codes must stay distinct. onSuccess treats any code other than listCode as a payment,
     * and only orderCode as a cash order, so a new code would fall into the balance branch.
     */
    private final int listCode = 1, buyCode = 2, orderCode = 3;

    public void getMealList(int type) {
        // No loading dialog here. The screen learns the outcome only through resultList, which
        // gets the list or null.
        HttpApi2.getRefreshPackageList(this, listCode, this, type);
    }

    //现金支付: a cash order of the package, paid on the cash screen
    public void toPay(int packageId, int payType) {
        getView().showLoadingDialog("请稍等");
        // On success the reply's data is the order id string that the cash screen receives as
        // extra ID.
        HttpApi2.generatePackagePurchaseOrder(this, orderCode, this, packageId, payType);
    }

    //余额购买
    public void purchasePackage(int type, int packageId, int payType) {
        getView().showLoadingDialog("请稍等");
        HttpApi2.buyRefreshPackage(this, buyCode, this, type, packageId, payType);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        ResponseEntity entity = (ResponseEntity) obj;
        if (requestCode == listCode) {
            entity.onResult(new HttpEventHandle(getView()) {
                @Override
                public void onSuccess() {
                    // Unchecked cast: for listCode the data is taken to be the list of packages.
                    getView().resultList((List<MealPackageEntity>) entity.getData());
                }

                @Override
                public void onError() {
                    // null tells the screen the load failed, the same signal onFail sends for a
                    // network failure.
                    getView().resultList(null);
                    ToastUtil.show(getView(), entity.getMsg());
                }
            });
            return;
        }
        // Closed before onResult, so the dialog goes away on both the success and the error path
        // of either payment.
        getView().dismissLoadingDialog();
        entity.onResult(new HttpEventHandle(getView()) {
            @Override
            public void onSuccess() {
                if (requestCode == orderCode) {
                    Intent intent = new Intent(getView(), MoneyCashActivity.class);
                    intent.putExtra("ID", (String) entity.getData());
                    getView().startActivity(intent);
                } else {
                    Message message = Message.obtain();
                    message.what = 21;
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onError() {
                ToastUtil.show(getView(), entity.getMsg());
            }
        });
    }

    @Override
    public void onFail(int requestCode, HttpExceptionHandler.ResponseThrowable responseThrowable) {
        // Mirrors onSuccess: list failures report null, and payment failures close the dialog
        // opened by toPay or purchasePackage.
        if (requestCode == listCode) {
            getView().resultList(null);
        } else {
            getView().dismissLoadingDialog();
        }
        ToastUtil.show(getView(), responseThrowable.message);
    }

    @Override
    public void onComplete(int requestCode) {
    }
}
