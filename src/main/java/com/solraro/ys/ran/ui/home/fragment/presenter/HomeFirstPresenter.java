/*
 * Loads the home screen's banners, weather, tab messages and activity list, and hands each result
 * to HomeFirstFragment. Requests that use this presenter as their callback are told apart by
 * request codes 2, 3 and 4. The small banner set and the activity list use their own inline
 * callbacks with code 1. pageRefresh starts a round guarded by isRefresh, and pageAll ends it once
 * bannerResult records the main banner answer, clearing isRefresh and telling the view the refresh
 * is done.
 */
package com.solraro.ys.ran.ui.home.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.WeatherEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.home.fragment.HomeFirstFragment;
import com.solraro.ys.ran.utils.oaid.OaidUtils;
import com.solraro.ys.ran.widget.dialog.other.NotifyImgDialog;

import java.util.List;

public class HomeFirstPresenter extends BasePresenter<HomeFirstFragment> implements ResponseCallback {
    private int bannerCode = 2;
    private int weatherCode = 3;
    private int tabCode = 4;
    private boolean isRefresh;
    /**
     * 1 while the main banner request is pending, -1 once it has answered or failed, and 0 after
     * pageAll has closed the round.
     */
    private int bannerResult;

    public void getWeather(String lat, String lng, String adCode) {
        // Coordinates are sent as one "lat,lng" string, so 30.5 and 114.3 become "30.5,114.3".
        HttpApi.getLocationAndWeather(this, weatherCode, this, adCode, lat + "," + lng,
                OaidUtils.getDeviceId(getView().getContext()));
    }

    public void pageRefresh() {
        // A second refresh while a round is running is ignored until pageAll clears the flag.
        if (isRefresh) return;
        if (!NotifyImgDialog.isIsFirst()) {
            NotifyImgDialog.postNotify();
        }
        getBanner();
        getView().startLocation();
        getHomeTbList();
        HttpApi.getFirstTabMsg(this, tabCode, this);
    }

    public void getHomeTbList() {
        HttpApi2.getHomeActivityList(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entityResp) {
                ResponseEntity<List> entity = (ResponseEntity<List>) entityResp;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultTabHome(entity.getData());
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {

            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void getBanner() {
        // Set here rather than in pageRefresh, so a direct getBanner call also opens a round.
        isRefresh = true;
        bannerResult = 1;
        HttpApi.getHomeBannerInfo(this, bannerCode, this, 1);
        // The last argument is 3 here and 1 in the call above; this second banner set goes to
        // resultXiao. Its callback never calls pageAll, so it plays no part in ending the round.
        HttpApi.getHomeBannerInfo(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entity) {
                ResponseEntity<List> resp = (ResponseEntity<List>) entity;
                if (resp.isTrue()) {
                    getView().resultXiao(resp.getData());
                }
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {

            }

            @Override
            public void onComplete(int code) {

            }
        }, 3);
    }

    @Override
    public void onSuccess(int code, Object entityResp) {
        if (code == bannerCode) {
            bannerResult = -1;
            ResponseEntity<List> entity = (ResponseEntity<List>) entityResp;
            if (entity.isTrue()) {
                getView().onBanner(entity.getData(), true);
            } else {
                getView().onBanner(null, false);
                ToastUtil.show(getView().getActivity(), entity.getMsg());
            }
        }
        if (code == weatherCode) {
            ResponseEntity<WeatherEntity> entity = (ResponseEntity<WeatherEntity>) entityResp;
            if (entity.isTrue()) {
                getView().onWeather(entity.getData());
            }
        }

        if (code == tabCode) {
            ResponseEntity<List> resp = (ResponseEntity<List>) entityResp;
            if (resp.isTrue()) {
                getView().resultTabModel(resp.getData());
            }
        }

        // Every response through this callback, weather and tabs included, checks whether the
        // round can close.
        pageAll();
    }

    @Override
    public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {
        if (code == bannerCode) {
            bannerResult = -1;
            getView().onBanner(null, false);
            ToastUtil.show(getView().getActivity(), throwable.message);
        }
        pageAll();
    }

    @Override
    public void onComplete(int code) {

    }

    public void pageAll() {
        // Example: tabs answer first while bannerResult is 1, so nothing happens. The banner then
        // answers, bannerResult becomes -1 and the round closes. Weather answering afterward finds
        // 0 and calls refreshOk again.
        if (bannerResult < 1) {
            isRefresh = false;
            getView().refreshOk(true);
            bannerResult = 0;
        }
    }
}
