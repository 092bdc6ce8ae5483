/*
 * Requests the first page of recommended goods for one RebateShopType and hands the list to the
 * fragment's resultGoods. A reply first becomes a list response, then entity.onResult picks the
 * success or error branch. A server error shows the entity's message as a toast, and a failed
 * request shows the throwable's message.
 */
package com.solraro.ys.ran.ui.home.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.em.RebateShopType;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.rebate.RebateShopModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.home.fragment.HomeChildRebateFragment;

import java.util.List;

/**
 * Loads the first page of one platform's recommended goods for a home child page.
 */
public class HomeChildRebatePresenter extends BasePresenter<HomeChildRebateFragment> {

    public void getGoods(RebateShopType type) {
        // The 1 after `this` is the request code that comes back as `code` in each callback.
        // type.name() goes as a parameter together with an empty string and 1.
        HttpApi2.getGoodRecommends(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entityResp) {
                // This is an unchecked cast. It holds only if HttpApi2 delivers a ResponseEntity
                // whose data is a list of RebateShopModel for this call.
                ResponseEntity<List<RebateShopModel>> entity = (ResponseEntity<List<RebateShopModel>>) entityResp;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultGoods(entity.getData());
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {
                ToastUtil.show(getView(), throwable.message);
            }

            // Completion does nothing, so there is no loading state to clear here.
            @Override
            public void onComplete(int code) {

            }
        }, type.name(), "", 1);
    }
}
