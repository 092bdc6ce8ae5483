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
 * Static facade over ServiceApi2: each method builds one Retrofit call and hands it to
 * HttpResultHandler with the caller's presenter and requestId, so the callback can tell which
 * request a result belongs to.
 */
public class HttpApi2 {
    /**
     * Holds the single ServiceApi2 proxy; it stays null until the first getServiceApi call creates
     * it.
     */
    private volatile static ServiceApi2 serviceApi;

    /**
     * Synchronized, so two threads calling at once cannot both see null and each build a separate
     * Retrofit instance. The domain from AppConfig is read only on the first call; a domain
     * changed afterwards is not seen by the cached proxy.
     */
    public static synchronized ServiceApi2 getServiceApi() {

        if (serviceApi == null) {
            // Built lazily rather than in a static initializer, so AppConfig is first read here,
            // when a request is made, not when the class loads.
            serviceApi =
                    RetrofiHelper.getRetrofit(AppConfig.getApiDomain())
                            .create(ServiceApi2.class);
        }

        return serviceApi;
    }

    /**
     * The reward id is sent as a long; narrowing it to int on the way in would cut off large ids.
     */
    public static void getRefreshOrderInfoByReward(BasePresenter presenter,
            int requestId, long rewardId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getRefreshOrderInfoByReward(rewardId), response);
    }
    
    /**
     * Arguments are passed to the service in the same order as declared here; the service method
     * takes them by position, so keep both orders in step when adding or reordering fields.
     */
    public static void generateRewardRefreshOrder(BasePresenter presenter,
            int requestId, long userId, long rewardId, int refreshType, int refreshNumber, int expire,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().generateRewardRefreshOrder(userId, rewardId, refreshType, refreshNumber, expire), response);
    }

    /**
     * 自动幼猫的食物领取方式
     */
    public static void getCatFoodObtainMethod(BasePresenter presenter,
            int requestId, ResponseCallback response) {
        // Takes no arguments of its own, so the server decides what to return from the session
        // that RetrofiHelper's client carries.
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
            int catPeyId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().receiveCatPey(catPeyId), response);
    }

    /**
     * 给自己的宠物猫喂食
     */
    public static void feedCatPey(BasePresenter presenter, int requestId,
            int catPeyId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().feedCatPey(catPeyId), response);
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
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().receiveCatFoodForDay(), response);
    }

    /**
     * 宠物猫成长足记
     */
    public static void getCatPeyGrowthRecord(BasePresenter presenter,
            int requestId, int catPeyId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyGrowthRecord(catPeyId), response);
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
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().getCatPeyShareInfo(), response);
    }

    /**
     * 上报宠物猫分享结果
     */
    public static void uploadCatPeyShareResults(BasePresenter presenter,
            int requestId, ResponseCallback response, String extendParams) {
        // Unlike most wrappers here, the callback comes before the payload argument; callers must
        // pass extendParams last.
        HttpResultHandler.handleHttpResult(presenter, requestId,
                getServiceApi().uploadCatPeyShareResults(extendParams),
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
     * time and page are passed through unchanged; paging starts from whatever page value the
     * caller supplies.
     */
    public static void getSubordinateFeedList(BasePresenter presenter, int requestId, String time, int page,
            ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSubordinateFeedList(time, page),
                response);
    }

    public static void getChatPermission(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getChatPermission(), response);
    }

    public static void getGameSelfEarnList(BasePresenter presenter, int requestId, int page, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getGameSelfEarnList(page), response);
    }

    public static void getNearPersonList(BasePresenter presenter, int requestId, int page, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getNearPersonList(page), response);
    }

    /**
     * The model is serialized to a JSON request body instead of being sent as form fields. A new
     * Gson is made on each call, and a null model serializes to the JSON literal null.
     */
    public static void syncWorkOrder(BasePresenter presenter, int requestId, WorkRequestModel data,
            ResponseCallback response) {
        // The body is tagged application/json so the server parses it as JSON; with no media type
        // OkHttp sends it without a content type.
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

    public static void getWorkChats(BasePresenter presenter, int requestId, int page,
            String id, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getWorkChats(page, id), response);
    }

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
     * This is the only wrapper with no presenter; it uses the HttpResultHandler overload that
     * takes just requestId, so the result is not tied to a presenter's lifecycle.
     */
    public static void getLastNotifyDetail(
            int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(requestId, getServiceApi().getLastNotifyDetail(), response);
    }

    public static void changeUserAddress(BasePresenter presenter,
            int requestId, String address, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().changeUserAddress(address), response);
    }

    public static void getFriendsList(BasePresenter presenter, int requestId, String keyword, int page, int limit, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFriendsList(keyword, page, limit), response);
    }

    public static void getCargoAddressList(BasePresenter presenter, int requestId, int page, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCargoAddressList(page), response);
    }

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
     * cargoAddressId goes last; the same call is used both to add and to update an address,
     * depending on the id the caller passes.
     */
    public static void syncCargoAddress(BasePresenter presenter, int requestId, String name, String phone, String area, String address, String cargoAddressId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().syncCargoAddress(name, phone, area, address, cargoAddressId), response);
    }

    public static void getMediaRewardNum(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getMediaRewardNum(), response);
    }

    /**
     * The amount is an int and payChannel a string, both sent unchanged; any conversion of the
     * amount must happen before this call.
     */
    public static void generateThirdpartyRechargeOrder(BasePresenter presenter, int requestId, ResponseCallback response, String payChannel, int amountMoney) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().generateThirdpartyRechargeOrder(payChannel, amountMoney), response);
    }

    /**
     * Looks up the result for the order id returned by a recharge order request; the id is a long
     * like the other order ids here.
     */
    public static void rechargeResultQuery(BasePresenter presenter, int requestId, ResponseCallback response, long rechargeOrderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().rechargeResultQuery(rechargeOrderId), response);
    }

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
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().giveCatFood(account, catFoodCount), response);
    }

    public static void getCatFoodConsignmentInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatFoodConsignmentInfo(), response);
    }

    public static void catFoodConsignment(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catFoodConsignment(), response);
    }

    public static void getPddHomePage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPddHomePage(), response);
    }

    public static void categoryProducts(BasePresenter presenter, int requestId, ResponseCallback response, String sort, String natureId, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().categoryProducts(sort, natureId, page), response);
    }

    public static void getSearchFines(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getSearchFines(), response);
    }

    /**
     * platform is an int here but a String in getGoodRecommends; the two wrappers do not share one
     * type for it.
     */
    public static void searchProducts(BasePresenter presenter, int requestId, ResponseCallback response, int platform, String keyword, int page, int limit, String sort) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().searchProducts(platform, keyword, page, limit, sort), response);
    }

    /**
     * All four identifiers are forwarded as strings in the order type, typeId, smId, pid.
     */
    public static void getCommodityDetails(BasePresenter presenter, int requestId, ResponseCallback response, String type, String typeId, String smId, String pid) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCommodityDetails(type, typeId, smId, pid), response);
    }

    public static void getGoodRecommends(BasePresenter presenter, int requestId, ResponseCallback response, String platform, String id, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getGoodRecommends(platform, id, page), response);
    }

    /**
     * status is forwarded as an int filter together with page and limit.
     */
    public static void getRebateOrders(BasePresenter presenter, int requestId, ResponseCallback response, String parentOrderNo, int page, int limit, int status) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRebateOrders(parentOrderNo, page, limit, status), response);
    }

    public static void getRebateOrderDetail(BasePresenter presenter, int requestId, ResponseCallback response, String id, String taoBaoOrderDetail) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRebateOrderDetail(id, taoBaoOrderDetail), response);
    }

    public static void receiveRebateAward(BasePresenter presenter, int requestId, ResponseCallback response, String id, String parentOrderNo) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveRebateAward(id, parentOrderNo), response);
    }

    public static void updateRebateOrder(BasePresenter presenter, int requestId, ResponseCallback response, String id, String code) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().updateRebateOrder(id, code), response);
    }

    public static void payCatCoinOrder(BasePresenter presenter, int requestId, ResponseCallback response, int amount, int payType) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().payCatCoinOrder(amount, payType), response);
    }

    public static void getCatCoinPage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatCoinPage(), response);
    }

    /**
     * accountId is a long and coinCount an int; both are forwarded unchanged, with no range check
     * on this side.
     */
    public static void catCoinOut(BasePresenter presenter, int requestId, ResponseCallback response, long accountId, int coinCount) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catCoinOut(accountId, coinCount), response);
    }

    public static void catCoinCashRecords(BasePresenter presenter, int requestId, ResponseCallback response, int page, int pageSize) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catCoinCashRecords(page, pageSize), response);
    }

    public static void cancelCatCoinCash(BasePresenter presenter, int requestId, ResponseCallback response, String orderId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().cancelCatCoinCash(orderId), response);
    }

    /**
     * Same argument shape as catCoinOut: account id first, then the amount.
     */
    public static void catMakeCashOrder(BasePresenter presenter, int requestId, ResponseCallback response, long accountId, int amount) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().catMakeCashOrder(accountId, amount), response);
    }

    public static void payVipByCash(BasePresenter presenter, int requestId, ResponseCallback response, int catGoItemId, int payType) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().payVipByCash(catGoItemId, payType), response);
    }

    public static void bankCardPay(BasePresenter presenter, int requestId, ResponseCallback response, String bankId, int count) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankCardPay(bankId, count), response);
    }

    public static void bankCardOrder(BasePresenter presenter, int requestId, ResponseCallback response, String id) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankCardOrder(id), response);
    }

    /**
     * The id card and code values are forwarded as given, with no formatting or masking on this
     * side.
     */
    public static void bankOrderPost(BasePresenter presenter, int requestId, ResponseCallback response, String id, String idCardExposed, String codeExposed) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankOrderPost(id, idCardExposed, codeExposed), response);
    }

    public static void cancelBankOrder(BasePresenter presenter, int requestId, ResponseCallback response, String id) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().cancelBankOrder(id), response);
    }

    public static void bankOrderList(BasePresenter presenter, int requestId, ResponseCallback response, int page, int pageSize) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().bankOrderList(page, pageSize), response);
    }

    public static void getCatRankNotify(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getCatRankNotify(), response);
    }

    public static void getPetRanks(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPetRanks(), response);
    }

    public static void getTbHomePage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getTbHomePage(), response);
    }

    public static void activeAccount(BasePresenter presenter, int requestId, ResponseCallback response, String platform, String appKey) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().activeAccount(platform, appKey), response);
    }

    public static void getRebateSpread(BasePresenter presenter, int requestId, ResponseCallback response, String id, String userId) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRebateSpread(id, userId), response);
    }

    public static void getAppInitialInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getAppInitialInfo(), response);
    }

    public static void getJdHomePage(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getJdHomePage(), response);
    }

    public static void getQiPage(BasePresenter presenter, int requestId, ResponseCallback response) {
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
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getIdentifyPhoneCode(phone), response);
    }

    /**
     * Six strings are passed by position; the old and new phone groups are not in mirrored order
     * (the new sign comes before the old sign), so keep call sites in this exact sequence.
     */
    public static void changePhoneByIdentify(BasePresenter presenter, int requestId, String oldPhone, String oldSmsCode, String newPhone, String newSmsCode, String newPhoneSign, String oldPhoneSign, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().changePhoneByIdentify(oldPhone, oldSmsCode, newPhone, newSmsCode, newPhoneSign, oldPhoneSign), response);
    }

    public static void autoRebateAward(BasePresenter presenter, int requestId, ResponseCallback response, String orderNo) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().autoRebateAward(orderNo), response);
    }

    /**
     * All four values are passed in order; file is a string, not a multipart part.
     */
    public static void summitForum(BasePresenter presenter, int requestId, ResponseCallback response, String count, int appOption, int rating, String file) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().summitForum(count, appOption, rating, file), response);
    }

    public static void getWealTopPage(BasePresenter presenter, int requestId, ResponseCallback response, String sort) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getWealTopPage(sort), response);
    }

    public static void getPetRanksShowType(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getPetRanksShowType(), response);
    }

    public static void changePetRanksShowType(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().changePetRanksShowType(), response);
    }

    public static void userBalanceToShop(BasePresenter presenter, int requestId, ResponseCallback response, String amount) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().userBalanceToShop(amount), response);
    }

    /**
     * Here good is a long, while syncFriendsApply takes an int and getFriendsApplyDetail a String
     * under the same name.
     */
    public static void addFriends(BasePresenter presenter, int requestId, ResponseCallback response, long good, String lookMe) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().addFriends(good, lookMe), response);
    }

    public static void getFriendsApplyList(BasePresenter presenter, int requestId, ResponseCallback response, int page) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFriendsApplyList(page), response);
    }

    public static void getRewardKittenForNewsInfo(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRewardKittenForNewsInfo(), response);

    }

    public static void receiveRewardKittenForNews(BasePresenter presenter, int requestId, ResponseCallback response) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().receiveRewardKittenForNews(), response);
    }

    public static void getFriendsApplyDetail(BasePresenter presenter, int requestId, ResponseCallback response, String good) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getFriendsApplyDetail(good), response);
    }

    /**
     * Arguments go in the order lookMe, good, add, which differs from addFriends where good comes
     * first.
     */
    public static void syncFriendsApply(BasePresenter presenter, int requestId, ResponseCallback response, String lookMe, int good, String add) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().syncFriendsApply(lookMe, good, add), response);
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
        // type selects which package list is returned and is passed through unchanged.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPackageList(type), response);
    }

    /**
     * 购买刷新包
     */
    public static void buyRefreshPackage(BasePresenter presenter, int requestId, ResponseCallback response, int type, int count, int payType) {
        // Forwards type, count and payType in that order to the purchase call.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().buyRefreshPackage(type, count, payType), response);
    }

    /**
     * 获取刷新页面信息（渲染刷新中的栏目）
     */
    public static void getRefreshPageDetails(BasePresenter presenter, int requestId, ResponseCallback response, int type, String id) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPageDetails(type, id), response);
    }

    /**
     * 刷新新闻栏目
     */
    public static void refreshUserNews(BasePresenter presenter, int requestId, ResponseCallback response, int packageId, String newsId) {
        // packageId is an int while newsId is a string; they are not interchangeable ids.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().refreshUserNews(packageId, newsId), response);
    }

    /**
     * 新闻栏目统一订单号
     */
    public static void generateNewsRefreshOrder(BasePresenter presenter, int requestId, String id, long userId, int type, int days, int consumption, ResponseCallback response) {
        // The callback comes last here, unlike the nearby refresh package wrappers, which take it
        // third.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().generateNewsRefreshOrder(id, userId, type, days, consumption), response);
    }

    /**
     * 刷新包购买记录
     */
    public static void getRefreshPackageRecord(BasePresenter presenter, int requestId, ResponseCallback response, int pageNumber, int pageSize) {
        // Paging is set by pageNumber and pageSize from the caller; no default page is applied
        // here.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPackageRecord(pageNumber, pageSize), response);
    }

    /**
     * 刷新包使用记录
     */
    public static void getRefreshPackageUseRecord(BasePresenter presenter, int requestId, ResponseCallback response, int pageNumber, int pageSize) {
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().getRefreshPackageUseRecord(pageNumber, pageSize), response);
    }

    /**
     * 生成刷新包订单号
     */

    public static void generatePackagePurchaseOrder(BasePresenter presenter, int requestId, ResponseCallback response, int type, int payType) {
        // Takes the same type and payType as buyRefreshPackage but no count.
        HttpResultHandler.handleHttpResult(presenter, requestId, getServiceApi().generatePackagePurchaseOrder(type, payType), response);
    }
}
