/*
 * Wraps ServiceApi2 endpoints in static methods so presenters can start a request with one call.
 * Each wrapper gets the shared ServiceApi2 instance through getServiceApi, which builds it on
 * first use from the configured API domain. It then calls the matching endpoint with the caller's
 * arguments in order and hands the returned call object, with the presenter, request id and
 * callback, to HttpResultHandler.handleHttpResult. The only shared state is the cached service
 * instance, and no wrapper keeps data between calls. syncWorkOrder alone builds its own JSON body,
 * and getLastNotifyDetail alone takes no presenter.
 */
package com.solraro.ys.ran.network;

import com.google.gson.Gson;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.work.WorkRequestModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.http.HttpResultHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.network.http.RetrofiHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * All members are static, so callers use the wrappers without creating an instance. Results never
 * come back as return values; every wrapper is void and the outcome reaches the caller only
 * through the ResponseCallback it passes in.
 */
public class HttpApi2 {
    /**
     * Lazily created service shared by every wrapper below. It stays null until the first
     * getServiceApi call, and nothing in this class sets it back to null afterwards.
     */
    private volatile static ServiceApi2 serviceApi;

    /**
     * The whole method is synchronized, so two threads that arrive while the field is still null
     * cannot both build a service. The second thread waits for the lock and then sees the value
     * the first one stored.
     */
    public static synchronized ServiceApi2 getServiceApi() {

        // AppConfig.getApiDomain() is read only on this branch, while the field is null. Once the
        // service is built, the same instance is returned even if the configured domain changes
        // later, so a domain change made after the first request does not reach these wrappers.
        if (serviceApi == null) {
            // create(ServiceApi2.class) on the object from RetrofiHelper.getRetrofit produces the
            // implementation whose methods return the call objects that every wrapper passes to
            // HttpResultHandler.
            serviceApi =
                    RetrofiHelper.getRetrofit(AppConfig.getApiDomain())
                            .create(ServiceApi2.class);
        }

        // Every wrapper calls this getter rather than reading the field, so whichever wrapper runs
        // first pays the cost of building the service.
        return serviceApi;
    }

    /**
     * Forwards the long rewardId as the only endpoint argument. Like every wrapper here, the
     * method returns nothing; the handler delivers success or failure to response, tagged with
     * requestId.
     */
    public static void getRefreshOrderInfoByReward(BasePresenter presenter,
            int requestId, long rewardId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getRefreshOrderInfoByReward(rewardId), response);
    }
    
    /**
     * Five schedule values go to the endpoint in declaration order: rewardId and startTime as
     * longs, then timeInterval, refreshNum and onState as ints. Swapping two of the three int
     * parameters still compiles, so call sites must keep this order.
     */
    public static void generateRewardRefreshOrder(BasePresenter presenter,
            int requestId, long rewardId, long startTime, int timeInterval, int refreshNum, int onState,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().generateRewardRefreshOrder(rewardId, startTime, timeInterval, refreshNum, onState), response);
    }

    /**
     * 自动幼猫的食物领取方式
     */
    public static void getCatFoodObtainMethod(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        // The endpoint call takes no parameters, so only the presenter, request id and callback
        // travel to the handler with it.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatFoodObtainMethod(), response);
    }

    /**
     * 粮票，猫粮，宠物猫信息
     */
    public static void getCatPeyDetails(BasePresenter presenter, int requestId,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyDetails(), response);
    }

    /**
     * 领取自动幼猫
     */
    public static void receiveCatPey(BasePresenter presenter, int requestId,
            int sex, ResponseCallback response) {
        // sex is forwarded as a raw int; this wrapper does no mapping or validation of its value,
        // so the accepted range is decided outside this class.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().receiveCatPey(sex), response);
    }

    /**
     * 给自己的宠物猫喂食
     */
    public static void feedCatPey(BasePresenter presenter, int requestId,
            int catFood, ResponseCallback response) {
        // catFood is forwarded as the int the caller gives. There is no check for zero or negative
        // amounts here, so any limit shows up only in the response the handler delivers.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().feedCatPey(catFood), response);
    }

    /**
     * 宠物猫上架信息
     */
    public static void getCatPeyMsgList(BasePresenter presenter, int requestId,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyMsgList(), response);
    }

    /**
     * 获取每日可领取猫粮
     */
    public static void getReceiveCatFoodInfoForDay(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getReceiveCatFoodInfoForDay(), response);
    }

    /**
     * 领取每日猫粮
     */
    public static void receiveCatFoodForDay(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        // Same argument shape as getReceiveCatFoodInfoForDay; only the endpoint method differs.
        // Neither keeps any daily state on this side, so repeated calls each produce a separate
        // request.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().receiveCatFoodForDay(), response);
    }

    /**
     * 宠物猫成长足记
     */
    public static void getCatPeyGrowthRecord(BasePresenter presenter,
            int requestId, int page, ResponseCallback response) {
        // page is forwarded unchanged and no offset is added. If a caller wants the second screen
        // of records, it passes the page number the endpoint expects, whatever its numbering
        // starts at.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyGrowthRecord(page), response);
    }

    /**
     * 获取可出售宠物猫信息
     */
    public static void getCatPeySellInfo(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeySellInfo(), response);
    }

    /**
     * 获取宠物猫分享的信息
     */
    public static void getCatPeyShareInfo(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        // Argument-free query; getServiceApi is still called first, so this can be the call that
        // builds the shared service.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyShareInfo(), response);
    }

    /**
     * 上报宠物猫分享结果
     */
    public static void uploadCatPeyShareResults(BasePresenter presenter,
            int requestId, ResponseCallback response, String imgUrl) {
        // Unlike most wrappers here, the callback comes before the payload argument; callers must
        // pass imgUrl last.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().uploadCatPeyShareResults(imgUrl),
                response);
    }

    /**
     * 宠物猫斤重排行榜
     */
    public static void getCatPeyWeightRanking(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyWeightRanking(), response);
    }

    /**
     * 出售宠物猫
     */
    public static void sellCatPey(BasePresenter presenter, int requestId,
            ResponseCallback response) {
        // The endpoint call has no parameters, so no cat id or price is chosen on this side; the
        // request carries only what the endpoint itself adds.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().sellCatPey(), response);
    }

    /**
     * 获取我的宠物猫
     */
    public static void getMyCatPey(BasePresenter presenter, int requestId,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getMyCatPey(), response);
    }

    /**
     * userId and page are passed through unchanged; paging starts from whatever page value the
     * caller supplies.
     */
    public static void getSubordinateFeedList(BasePresenter presenter, int requestId, String userId, int page,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSubordinateFeedList(userId, page),
                response);
    }

    /**
     * Argument-free query whose result reaches the caller only through response, after
     * HttpResultHandler has processed the call.
     */
    public static void getChatPermission(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getChatPermission(), response);
    }

    /**
     * Takes a single int page and does not clamp it, so zero or negative values go to the endpoint
     * as they are. getNearPersonList below behaves the same way.
     */
    public static void getGameSelfEarnList(BasePresenter presenter, int requestId, int page, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getGameSelfEarnList(page), response);
    }

    public static void getNearPersonList(BasePresenter presenter, int requestId, int page, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getNearPersonList(page), response);
    }

    /**
     * The only wrapper that builds its own request body. data is serialized with a freshly created
     * Gson, under Gson's default rules, and wrapped as an application/json RequestBody. A null
     * data serializes to the JSON literal null and is sent, not rejected here.
     */
    public static void syncWorkOrder(BasePresenter presenter, int requestId, WorkRequestModel data,
            ResponseCallback response) {
        // Serialization runs before the endpoint call and before handleHttpResult. If Gson throws
        // on data, the exception leaves this method, no request is made and the callback is never
        // handed to the handler.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().syncWorkOrder(
                        RequestBody.create(new Gson().toJson(data), MediaType.parse("application/json"))), response);
    }

    public static void getWorkOrders(BasePresenter presenter, int requestId, int page,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getWorkOrders(page), response);
    }

    public static void getWorkOrderDetail(BasePresenter presenter, int requestId, String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getWorkOrderDetail(id), response);
    }

    /**
     * page comes before id both in this signature and in the endpoint call. Both values pass
     * through unchanged, so the same id with different page numbers walks through one chat.
     */
    public static void getWorkChats(BasePresenter presenter, int requestId, int page,
            String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getWorkChats(page, id), response);
    }

    /**
     * Identifies the work order only by the String id; no other field of the order is sent.
     */
    public static void finishWorkOrder(BasePresenter presenter, int requestId,
            String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().finishWorkOrder(id), response);
    }

    public static void getImHelps(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getImHelps(), response);
    }

    public static void getHelpDetails(BasePresenter presenter,
            int requestId, String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getHelpDetails(id), response);
    }

    /**
     * Takes no presenter and uses the handleHttpResult overload that receives only requestId, the
     * call and the callback. It can therefore run from code without a presenter, and whatever the
     * presenter-based overload does with the presenter does not happen for this request.
     */
    public static void getLastNotifyDetail(
            int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(requestId, getServiceApi().getLastNotifyDetail(), response);
    }

    /**
     * Sends the address as one String, unlike syncCargoAddress, which sends name, phone, barrio
     * and street as separate fields.
     */
    public static void changeUserAddress(BasePresenter presenter,
            int requestId, String address, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().changeUserAddress(address), response);
    }

    /**
     * keyword, page and type keep this order in the endpoint call. An empty keyword is forwarded
     * as it is rather than dropped, so any meaning for it is decided by the endpoint.
     */
    public static void getFriendsList(BasePresenter presenter, int requestId, String keyword, int page, int type, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFriendsList(keyword, page, type), response);
    }

    public static void getCargoAddressList(BasePresenter presenter, int requestId, int page, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCargoAddressList(page), response);
    }

    /**
     * The cargo-address wrappers that act on one record, here and in deleteCargoAddress and
     * getCargoAddressById, all identify it by the same String id.
     */
    public static void setDefaultCargoAddress(BasePresenter presenter, int requestId, String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().setDefaultCargoAddress(id), response);
    }

    public static void deleteCargoAddress(BasePresenter presenter, int requestId, String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().deleteCargoAddress(id), response);
    }

    public static void getCargoAddressById(BasePresenter presenter, int requestId, String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCargoAddressById(id), response);
    }

    /**
     * id goes first; the same call is used both to add and to update an address,
     * depending on the id the caller passes.
     */
    public static void syncCargoAddress(BasePresenter presenter, int requestId, String id, String name, String phone, String barrio, String street, ResponseCallback response) {
        // Five strings in a row: a swapped phone and name still compile, so keep the order id,
        // name, phone, barrio, street at every call site.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().syncCargoAddress(id, name, phone, barrio, street), response);
    }

    public static void getMediaRewardNum(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getMediaRewardNum(), response);
    }

    /**
     * The amount is a string and type an int, both sent unchanged; any conversion of the
     * amount must happen before this call.
     */
    public static void generateThirdpartyRechargeOrder(BasePresenter presenter, int requestId, ResponseCallback response, String amount, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().generateThirdpartyRechargeOrder(amount, type), response);
    }

    /**
     * rechargeOrderId is a long, so an id held as text must be parsed by the caller first. From
     * here on most wrappers take the callback third, before their payload arguments, unlike the
     * cat and work wrappers above.
     */
    public static void rechargeResultQuery(BasePresenter presenter, int requestId, ResponseCallback response, long rechargeOrderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().rechargeResultQuery(rechargeOrderId), response);
    }

    /**
     * The account id is a long here, while the rebate and bank wrappers below take their ids as
     * Strings.
     */
    public static void getOfficialAccountDetails(BasePresenter presenter, int requestId, ResponseCallback response, long id) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getOfficialAccountDetails(id), response);
    }

    public static void getTransFoodDetail(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getTransFoodDetail(), response);
    }

    public static void getAccountNick(BasePresenter presenter, int requestId, ResponseCallback response, String account) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getAccountNick(account), response);
    }

    public static void giveCatFood(BasePresenter presenter, int requestId, ResponseCallback response, String account, int catFoodCount) {
        // The recipient account is a String, the same type getAccountNick takes, so a caller can
        // resolve the nickname and then give food with the same value. catFoodCount is an int with
        // no range check here.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().giveCatFood(account, catFoodCount), response);
    }

    public static void getCatFoodConsignmentInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatFoodConsignmentInfo(), response);
    }

    public static void catFoodConsignment(BasePresenter presenter, int requestId, ResponseCallback response) {
        // Takes no arguments, so no quantity is set on this side; getCatFoodConsignmentInfo above
        // has the same empty shape.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catFoodConsignment(), response);
    }

    public static void getPddHomePage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPddHomePage(), response);
    }

    /**
     * platformId and natureId are strings and page an int, forwarded in that order.
     */
    public static void categoryProducts(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, String natureId, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().categoryProducts(platformId, natureId, page), response);
    }

    public static void getSearchFines(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSearchFines(), response);
    }

    /**
     * page comes first here and platformId second; the other product wrappers take platformId
     * first.
     */
    public static void searchProducts(BasePresenter presenter, int requestId, ResponseCallback response, int page, String platformId, int sortType, int withCoupon, String search) {
        // sortType and withCoupon are raw ints and search is last. An empty search string is
        // forwarded unchanged.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().searchProducts(page, platformId, sortType, withCoupon, search), response);
    }

    /**
     * All four identifiers are forwarded as strings in the order platformId, goodsSign, turnChainF,
     * turnChainS.
     */
    public static void getCommodityDetails(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, String goodsSign, String turnChainF, String turnChainS) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCommodityDetails(platformId, goodsSign, turnChainF, turnChainS), response);
    }

    public static void getGoodRecommends(BasePresenter presenter, int requestId, ResponseCallback response, String platform, String id, int page) {
        // Argument order is platform, id, page; the first two are strings and only page is
        // numeric.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getGoodRecommends(platform, id, page), response);
    }

    /**
     * condition is forwarded as an int filter together with type and page.
     */
    public static void getRebateOrders(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, int type, int page, int condition) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRebateOrders(platformId, type, page, condition), response);
    }

    /**
     * This wrapper, receiveRebateAward and updateRebateOrder share the same (platformId, orderId)
     * pair of strings, so one order is addressed by the same two values in each of the three
     * calls.
     */
    public static void getRebateOrderDetail(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, String orderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRebateOrderDetail(platformId, orderId), response);
    }

    public static void receiveRebateAward(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, String orderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveRebateAward(platformId, orderId), response);
    }

    public static void updateRebateOrder(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, String orderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().updateRebateOrder(platformId, orderId), response);
    }

    /**
     * amount is an int here, whereas generateThirdpartyRechargeOrder, userBalanceToShop and
     * bankCardPay take their amounts as Strings.
     */
    public static void payCatCoinOrder(BasePresenter presenter, int requestId, ResponseCallback response, int amount, int payType) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().payCatCoinOrder(amount, payType), response);
    }

    public static void getCatCoinPage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatCoinPage(), response);
    }

    /**
     * number is a long and type an int; both are forwarded unchanged, with no range check
     * on this side.
     */
    public static void catCoinOut(BasePresenter presenter, int requestId, ResponseCallback response, long number, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catCoinOut(number, type), response);
    }

    /**
     * status comes before page, the reverse of bankOrderList, which takes page first and then
     * status. Mixing them up compiles, since both are ints.
     */
    public static void catCoinCashRecords(BasePresenter presenter, int requestId, ResponseCallback response, int status, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catCoinCashRecords(status, page), response);
    }

    public static void cancelCatCoinCash(BasePresenter presenter, int requestId, ResponseCallback response, String orderId) {
        // The order id is a String here but a long in catMakeCashOrder, so an id read from one
        // call may need converting before it is passed to the other.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().cancelCatCoinCash(orderId), response);
    }

    /**
     * Same argument shape as catCoinOut: a long first, then an int.
     */
    public static void catMakeCashOrder(BasePresenter presenter, int requestId, ResponseCallback response, long orderId, int transNum) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catMakeCashOrder(orderId, transNum), response);
    }

    /**
     * guestId and guestType are both ints; swapping them compiles without complaint, so keep the
     * id first.
     */
    public static void payVipByCash(BasePresenter presenter, int requestId, ResponseCallback response, int guestId, int guestType) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().payVipByCash(guestId, guestType), response);
    }

    /**
     * price is a String and type an int; the price text is forwarded without parsing or
     * formatting.
     */
    public static void bankCardPay(BasePresenter presenter, int requestId, ResponseCallback response, String price, int type) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankCardPay(price, type), response);
    }

    public static void bankCardOrder(BasePresenter presenter, int requestId, ResponseCallback response, String id) {
        // bankCardOrder, bankOrderPost and cancelBankOrder all take the bank order id as a String
        // and as their first payload argument.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankCardOrder(id), response);
    }

    /**
     * The app name and image URL are forwarded as given, with no formatting or checking on this
     * side.
     */
    public static void bankOrderPost(BasePresenter presenter, int requestId, ResponseCallback response, String id, String appName, String imageUrl) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankOrderPost(id, appName, imageUrl), response);
    }

    public static void cancelBankOrder(BasePresenter presenter, int requestId, ResponseCallback response, String id) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().cancelBankOrder(id), response);
    }

    public static void bankOrderList(BasePresenter presenter, int requestId, ResponseCallback response, int page, int status) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankOrderList(page, status), response);
    }

    public static void getCatRankNotify(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatRankNotify(), response);
    }

    /**
     * Argument-free query; like getCatRankNotify above, it adds nothing of its own to the request.
     */
    public static void getPetRanks(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPetRanks(), response);
    }

    public static void getTbHomePage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getTbHomePage(), response);
    }

    public static void activeAccount(BasePresenter presenter, int requestId, ResponseCallback response, String phoneNo, String msgCode) {
        // phoneNo and msgCode are both strings and go in that order; no format check is done on
        // either here.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().activeAccount(phoneNo, msgCode), response);
    }

    public static void getRebateSpread(BasePresenter presenter, int requestId, ResponseCallback response, String platformId, String goodUrl) {
        // goodUrl is forwarded as a plain String with no encoding or validation done in this
        // method.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRebateSpread(platformId, goodUrl), response);
    }

    public static void getAppInitialInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        // Takes no payload. If this is the first wrapper an app calls, it is the one that triggers
        // creation of the shared service.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getAppInitialInfo(), response);
    }

    public static void getJdHomePage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getJdHomePage(), response);
    }

    public static void getQiPage(BasePresenter presenter, int requestId, ResponseCallback response) {
        // This wrapper and the three after it take no payload and differ only in the endpoint
        // method they call.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getQiPage(), response);
    }

    public static void getGrantState(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getGrantState(), response);
    }

    public static void getIdentityConditions(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getIdentityConditions(), response);
    }

    public static void getBecomeTaobaoChannel(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getBecomeTaobaoChannel(), response);
    }

    public static void getIdentifyPhoneCode(BasePresenter presenter, int requestId, String phone, ResponseCallback response) {
        // Unlike most wrappers near it, the payload phone comes before the callback.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getIdentifyPhoneCode(phone), response);
    }

    /**
     * Six strings are passed by position (new phone, its SMS code, the image code and its token,
     * name and ID card number), so keep call sites in this exact sequence.
     */
    public static void changePhoneByIdentify(BasePresenter presenter, int requestId, String phoneNo, String msgCode, String verCode, String token, String name, String card, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().changePhoneByIdentify(phoneNo, msgCode, verCode, token, name, card), response);
    }

    public static void autoRebateAward(BasePresenter presenter, int requestId, ResponseCallback response, String platformId) {
        // Takes only platformId, unlike receiveRebateAward, which also needs an orderId.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().autoRebateAward(platformId), response);
    }

    /**
     * All four values are passed in order; title is a string, not a multipart part.
     */
    public static void summitForum(BasePresenter presenter, int requestId, ResponseCallback response, String dynamicId, int type, int topHour, String title) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().summitForum(dynamicId, type, topHour, title), response);
    }

    public static void getWealTopPage(BasePresenter presenter, int requestId, ResponseCallback response, String dynamicId) {
        // dynamicId is a String, the same type summitForum takes for its first argument.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getWealTopPage(dynamicId), response);
    }

    public static void getPetRanksShowType(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPetRanksShowType(), response);
    }

    public static void changePetRanksShowType(BasePresenter presenter, int requestId, ResponseCallback response) {
        // Takes no arguments, so the change request carries no target value from this side;
        // getPetRanksShowType above has the same empty shape.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().changePetRanksShowType(), response);
    }

    public static void userBalanceToShop(BasePresenter presenter, int requestId, ResponseCallback response, String amount) {
        // amount is a String, as in generateThirdpartyRechargeOrder, and is sent without
        // conversion.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().userBalanceToShop(amount), response);
    }

    /**
     * Here the account is a long, while syncFriendsApply and getFriendsApplyDetail take the
     * applyId as a String.
     */
    public static void addFriends(BasePresenter presenter, int requestId, ResponseCallback response, long account, String msg) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().addFriends(account, msg), response);
    }

    public static void getFriendsApplyList(BasePresenter presenter, int requestId, ResponseCallback response, int page) {
        // page is the only payload and is forwarded unchanged.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFriendsApplyList(page), response);
    }

    public static void getRewardKittenForNewsInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRewardKittenForNewsInfo(), response);

    }

    public static void receiveRewardKittenForNews(BasePresenter presenter, int requestId, ResponseCallback response) {
        // Argument-free, like getRewardKittenForNewsInfo above; the two differ only in the
        // endpoint method called.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveRewardKittenForNews(), response);
    }

    public static void getFriendsApplyDetail(BasePresenter presenter, int requestId, ResponseCallback response, String applyId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFriendsApplyDetail(applyId), response);
    }

    /**
     * Arguments go in the order applyId, type, msg, which differs from addFriends where the
     * account comes first.
     */
    public static void syncFriendsApply(BasePresenter presenter, int requestId, ResponseCallback response, String applyId, int type, String msg) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().syncFriendsApply(applyId, type, msg), response);
    }

    public static void getHomeActivityList(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getHomeActivityList(), response);
    }

    public static void receiveKitten(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveKitten(), response);
    }

    /**
     * 获取刷新包列表
     */
    public static void getRefreshPackageList(BasePresenter presenter, int requestId, ResponseCallback response, int type) {
        // type is forwarded as a raw int; the same int is the first argument of buyRefreshPackage
        // and of the refresh record wrappers.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPackageList(type), response);
    }

    /**
     * 购买刷新包
     */
    public static void buyRefreshPackage(BasePresenter presenter, int requestId, ResponseCallback response, int type, int packageId, int payType) {
        // Forwards type, packageId and payType in that order to the purchase call.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().buyRefreshPackage(type, packageId, payType), response);
    }

    /**
     * 获取刷新页面信息（渲染刷新中的栏目）
     */
    public static void getRefreshPageDetails(BasePresenter presenter, int requestId, ResponseCallback response, int type, String dynamicId) {
        // type and dynamicId are the same pair, in the same order, that refreshUserNews takes.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPageDetails(type, dynamicId), response);
    }

    /**
     * 刷新新闻栏目
     */
    public static void refreshUserNews(BasePresenter presenter, int requestId, ResponseCallback response, int type, String dynamicId) {
        // type is an int while dynamicId is a string; they are not interchangeable.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().refreshUserNews(type, dynamicId), response);
    }

    /**
     * 新闻栏目统一订单号
     */
    public static void generateNewsRefreshOrder(BasePresenter presenter, int requestId, String dynamicId, long startTime, int timeInterval, int refreshNum, int onState, ResponseCallback response) {
        // Same schedule values as generateRewardRefreshOrder, but keyed by a String dynamicId
        // instead of a long rewardId, and with the callback last, not third.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().generateNewsRefreshOrder(dynamicId, startTime, timeInterval, refreshNum, onState), response);
    }

    /**
     * 刷新包购买记录
     */
    public static void getRefreshPackageRecord(BasePresenter presenter, int requestId, ResponseCallback response, int type, int page) {
        // type and page come from the caller; no default page is applied
        // here.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPackageRecord(type, page), response);
    }

    /**
     * 刷新包使用记录
     */
    public static void getRefreshPackageUseRecord(BasePresenter presenter, int requestId, ResponseCallback response, int type, int page) {
        // Same (type, page) shape as getRefreshPackageRecord; only the endpoint method differs,
        // and page is again forwarded without a default.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPackageUseRecord(type, page), response);
    }

    /**
     * 生成刷新包订单号
     */

    public static void generatePackagePurchaseOrder(BasePresenter presenter, int requestId, ResponseCallback response, int packageId, int payType) {
        // Takes the same packageId and payType as buyRefreshPackage but no type.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().generatePackagePurchaseOrder(packageId, payType), response);
    }
}
