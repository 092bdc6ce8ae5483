package com.solraro.ys.ran.network;

import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.CrashModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.http.HttpResultHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.network.http.RetrofiHelper;

import io.reactivex.schedulers.Schedulers;

/**
 * Static facade over ServiceApi: each method builds one call and hands it to HttpResultHandler
 * with the caller's presenter and request id; the callback comes right after the request id.
 */
public class HttpApi {
    private volatile static ServiceApi serviceApi;

    public static synchronized ServiceApi getServiceApi() {
        if (serviceApi == null) {
            serviceApi = RetrofiHelper.getRetrofit(AppConfig.getApiDomain()).create(ServiceApi.class);
        }
        return serviceApi;
    }

    public static void getUserInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getUserInfo(), response);
    }

    /**
     * Sends a crash report; nobody waits for the answer.
     */
    public static void wrongReception(CrashModel model) {
        getServiceApi().wrongReception(model.getMsg(), model.getAdrEdition(), model.getAppEdition(),
                model.getManufacturer(), model.getPhoneModel(), model.getCpu(), model.getErrDesc())
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> { }, error -> { });
    }
}
