/*
 * Turns each server operation into one static call. A method fetches the shared ServiceApi, asks
 * it for the matching request with the caller's arguments, and passes that request to
 * HttpResultHandler with the request id, the callback and, in most methods, the presenter. The
 * ServiceApi is made once, on first use, from the domain AppConfig gives at that moment, and every
 * later call reuses it. Crash reports go a separate way and are sent with no callback.
 */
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
    /**
     * volatile together with the synchronized getter makes the built instance visible to all
     * threads.
     */
    private volatile static ServiceApi serviceApi;

    public static synchronized ServiceApi getServiceApi() {
        // Created lazily: the first call builds the Retrofit client for the current domain. Later
        // calls skip this branch and return the same object, so a domain change after that point
        // does not reach it.
        if (serviceApi == null) {
            serviceApi = RetrofiHelper.getRetrofit(AppConfig.getApiDomain()).create(ServiceApi.class);
        }
        return serviceApi;
    }

    public static void getUserInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        // getUserInfo() on ServiceApi only builds the request object. Nothing goes to the network
        // until it is subscribed, and that step is left to HttpResultHandler.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getUserInfo(), response);
    }

    /**
     * Sends a crash report; nobody waits for the answer.
     */
    public static void wrongReception(CrashModel model) {
        // Runs on the io scheduler so the caller is not blocked, and both handlers are empty, so a
        // failed report is dropped quietly. Supplying an error handler keeps RxJava from sending
        // the failure to its global handler as OnErrorNotImplementedException. The Disposable is
        // not kept, so nothing can cancel the send.
        getServiceApi().wrongReception(model.getMsg(), model.getAdrEdition(), model.getAppEdition(),
                model.getManufacturer(), model.getPhoneModel(), model.getCpu(), model.getErrDesc())
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> { }, error -> { });
    }

    public static void getUserHomepage(BasePresenter presenter, int requestId, ResponseCallback response, long uid) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getUserHomepage(uid), response);
    }

    /**
     * type is forwarded as given; this class gives it no meaning, so the caller decides its codes.
     */
    public static void followUser(BasePresenter presenter, int requestId, ResponseCallback response, long uid, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().followUser(uid, type), response);
    }

    /**
     * page is passed straight through; the start value and page size are whatever the server
     * expects.
     */
    public static void getFollowList(BasePresenter presenter, int requestId, ResponseCallback response, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFollowList(page), response);
    }

    /**
     * Besides wrongReception, the only method with no presenter, so it goes through the handler
     * overload that takes none.
     */
    public static void getVerCode(int requestId, ResponseCallback response, String token) {
        HttpResultHandler.handleHttpResult(requestId, getServiceApi().getVerCode(token), response);
    }

    public static void getRewardCategory(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRewardCategory(), response);
    }

    /**
     * type 1 is the home page's main banner, 3 its small banner grid.
     */
    public static void getHomeBannerInfo(BasePresenter presenter, int requestId, ResponseCallback response, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getHomeBannerInfo(type), response);
    }

    /**
     * kind is the city's area code, location "a,b" as the caller joins it.
     */
    public static void getLocationAndWeather(BasePresenter presenter, int requestId, ResponseCallback response,
            String kind, String location, String deviceId) {
        // kind, location and deviceId are forwarded in that order. location is a single string,
        // such as "30.5,114.3", that the caller has already built; it is not split or checked
        // here.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getLocationAndWeather(kind, location, deviceId), response);
    }

    public static void getRecommendReward(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRecommendReward(), response);
    }

    /**
     * The home shortcuts' badges.
     */
    public static void getFirstTabMsg(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFirstTabMsg(), response);
    }

    public static void getCatInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        // getCatInfo, receiveCatNest, getResetTime, getCatProfit and receiveCatBonus take nothing
        // beyond the common three arguments.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatInfo(), response);
    }

    public static void receiveCatNest(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveCatNest(), response);
    }

    public static void getResetTime(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getResetTime(), response);
    }

    public static void getCatProfit(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatProfit(), response);
    }

    public static void receiveCatBonus(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveCatBonus(), response);
    }

    public static void getPersonalDynamic(BasePresenter presenter, int requestId, ResponseCallback response, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPersonalDynamic(page), response);
    }

    /**
     * type 1 nests, 2 kittens.
     */
    public static void purchaseNestOrCat(BasePresenter presenter, int requestId, ResponseCallback response,
            int num, int type, int payType) {
        // For example, num 3 with type 2 asks for three kittens. payType is passed through without
        // any meaning given to it here.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().purchaseNestOrCat(num, type, payType), response);
    }

    public static void resetTime(BasePresenter presenter, int requestId, ResponseCallback response, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().resetTime(type), response);
    }

    public static void getSellList(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSellList(), response);
    }

    /**
     * orderId is a long of the same kind as PetSellDetail.getOrderId(). trans takes that id too,
     * with how many to buy and a pay type.
     */
    public static void getSellDetail(BasePresenter presenter, int requestId, ResponseCallback response, long orderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSellDetail(orderId), response);
    }

    public static void trans(BasePresenter presenter, int requestId, ResponseCallback response,
            long orderId, int transNum, int payType) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().trans(orderId, transNum, payType), response);
    }

    public static void getKittenTransaction(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getKittenTransaction(), response);
    }

    public static void releaseAcquisition(BasePresenter presenter, int requestId, ResponseCallback response,
            int type, int num, String price, int payType) {
        // price travels as text, exactly as the caller formats it. No conversion to or from fen
        // happens here, unlike the long fen amounts in the models.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().releaseAcquisition(type, num, price, payType), response);
    }

    public static void getExtensionInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getExtensionInfo(), response);
    }

    public static void getSpreadRanks(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSpreadRanks(), response);
    }

    public static void getPosterInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPosterInfo(), response);
    }

    public static void getClockInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getClockInfo(), response);
    }

    public static void getBalance(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getBalance(), response);
    }

    public static void publishUserNews(BasePresenter presenter, int requestId, ResponseCallback response,
            String context, String images, String address, String lon, String lat, int payType) {
        // images and the coordinates arrive as single strings already formed by the caller. The
        // method only forwards them with the text, address and payType.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().publishUserNews(context, images, address, lon, lat, payType), response);
    }

    public static void getPublishUserNewsJurisdiction(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPublishUserNewsJurisdiction(), response);
    }

    public static void appreciateUserNews(BasePresenter presenter, int requestId, ResponseCallback response,
            String userNewsId, int type, int status) {
        // userNewsId is the post's String id, as WealNewsModel.getUserNewsId() gives it. type and
        // status are forwarded unchanged.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().appreciateUserNews(userNewsId, type, status), response);
    }

    public static void getUserNewsList(BasePresenter presenter, int requestId, ResponseCallback response, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getUserNewsList(type), response);
    }

    public static void getRewardInfo(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRewardInfo(rewardId), response);
    }

    public static void getLikeReward(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId, int page) {
        // rewardId and page are both forwarded, so the list is paged the same way as
        // getFollowList.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getLikeReward(rewardId, page), response);
    }

    public static void getLookInfo(BasePresenter presenter, int requestId, ResponseCallback response, int type, long id) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getLookInfo(type, id), response);
    }

    public static void receiveBrowse(BasePresenter presenter, int requestId, ResponseCallback response, long browseId) {
        // browseId is a primitive long here. Passing a null Long, such as an unset
        // ProfitLookModel.getBrowseId(), throws NullPointerException while unboxing, before any
        // request is built.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveBrowse(browseId), response);
    }

    public static void receiveTask(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId) {
        // receiveTask, admireReward and getRewardSurplus all key on a long rewardId, the kind
        // TopRewardEntity.getRewardId() supplies.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveTask(rewardId), response);
    }

    public static void admireReward(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().admireReward(rewardId), response);
    }

    public static void followMerchant(BasePresenter presenter, int requestId, ResponseCallback response, long uid) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().followMerchant(uid), response);
    }

    public static void getRewardSurplus(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRewardSurplus(rewardId), response);
    }

    public static void addRewardNum(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId, int num, int payType) {
        // addRewardNum sends a count as an int, while addRewardPrice sends its price as a String,
        // so the two take different input forms for the same rewardId.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().addRewardNum(rewardId, num, payType), response);
    }

    public static void addRewardPrice(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId, String price, int payType) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().addRewardPrice(rewardId, price, payType), response);
    }

    public static void getRewardTaskList(BasePresenter presenter, int requestId, ResponseCallback response, long rewardId, int page) {
        // getRewardTaskList pages through the tasks of one rewardId, while getMyTaskList takes
        // only a page and no rewardId.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRewardTaskList(rewardId, page), response);
    }

    public static void getMyTaskList(BasePresenter presenter, int requestId, ResponseCallback response, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getMyTaskList(page), response);
    }

    public static void deleteTask(BasePresenter presenter, int requestId, ResponseCallback response, long taskId) {
        // deleteTask and giveUpTask take the same kind of taskId, as TaskListModel.getTaskId()
        // gives it; both are forwarded alike.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().deleteTask(taskId), response);
    }

    public static void giveUpTask(BasePresenter presenter, int requestId, ResponseCallback response, long taskId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().giveUpTask(taskId), response);
    }

    public static void getMediaReward(BasePresenter presenter, int requestId, ResponseCallback response, int type) {
        // Like every other method here it returns nothing and reports only through the callback.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getMediaReward(type), response);
    }
}
