/*
 * Declares, as a Retrofit service interface, the client side of a set of HTTP POST endpoints for
 * accounts, friends, payments and bank orders, shipping addresses, coin withdrawals, product
 * rebates, refresh packages, support work orders and a pet game. Retrofit turns each abstract
 * method into a request against its relative path, resolved against the base URL of whichever
 * Retrofit instance creates the proxy. Parameters travel as form fields, except for syncWorkOrder,
 * whose caller supplies the whole body. Each method returns an RxJava Observable of
 * ResponseEntity, so nothing is sent until something subscribes. The interface holds no state and
 * enforces no call order; any sequencing between endpoints is left to callers and the server.
 */
package com.solraro.ys.ran.network;

import com.solraro.ys.ran.model.CatActModel;
import com.solraro.ys.ran.model.ConditionEntity;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.model.MealPackageEntity;
import com.solraro.ys.ran.model.OrderResultEntity;
import com.solraro.ys.ran.model.PackageRecordEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.TencentUserModel;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.model.app.LaunchModel;
import com.solraro.ys.ran.model.cargo.CargoDdsModel;
import com.solraro.ys.ran.model.coin.CoinCashModel;
import com.solraro.ys.ran.model.coin.CoinOutModel;
import com.solraro.ys.ran.model.game.GameDayModel;
import com.solraro.ys.ran.model.game.GameEarnModel;
import com.solraro.ys.ran.model.game.GameHistoryModel;
import com.solraro.ys.ran.model.game.GameJsModel;
import com.solraro.ys.ran.model.game.GameManorModel;
import com.solraro.ys.ran.model.game.GameMediaRewardNum;
import com.solraro.ys.ran.model.game.GameMyPeyModel;
import com.solraro.ys.ran.model.game.GameRanksModel;
import com.solraro.ys.ran.model.game.GameSellModel;
import com.solraro.ys.ran.model.game.GameSpreadModel;
import com.solraro.ys.ran.model.game.GameSubModel;
import com.solraro.ys.ran.model.game.GameTransModel;
import com.solraro.ys.ran.model.meal.MealTimeRefreshModel;
import com.solraro.ys.ran.model.money.MoneyBankItemModel;
import com.solraro.ys.ran.model.money.MoneyBankOrderModel;
import com.solraro.ys.ran.model.other.OtherNotifyModel;
import com.solraro.ys.ran.model.pet.PetRanksModel;
import com.solraro.ys.ran.model.pet.PetTrendModel;
import com.solraro.ys.ran.model.rebate.RebateDetailModel;
import com.solraro.ys.ran.model.rebate.RebateDuoModel;
import com.solraro.ys.ran.model.rebate.RebateJdModel;
import com.solraro.ys.ran.model.rebate.RebateOrderDetailModel;
import com.solraro.ys.ran.model.rebate.RebateOrderModel;
import com.solraro.ys.ran.model.rebate.RebateShopModel;
import com.solraro.ys.ran.model.rebate.RebateSpreadModel;
import com.solraro.ys.ran.model.rebate.RebateTbModel;
import com.solraro.ys.ran.model.relation.RelationApplyDetailModel;
import com.solraro.ys.ran.model.relation.RelationApplyModel;
import com.solraro.ys.ran.model.relation.RelationFriendsModel;
import com.solraro.ys.ran.model.relation.RelationNearModel;
import com.solraro.ys.ran.model.reward.WealRecordModel;
import com.solraro.ys.ran.model.weal.WealRefreshModel;
import com.solraro.ys.ran.model.weal.WealTopModel;
import com.solraro.ys.ran.model.work.WorkChatModel;
import com.solraro.ys.ran.model.work.WorkDetailModel;
import com.solraro.ys.ran.model.work.WorkHelps;
import com.solraro.ys.ran.model.work.WorkOrderModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Callers get an instance from Retrofit.create. That Retrofit instance needs an RxJava 2 call
 * adapter for the Observable return types and a converter that can read ResponseEntity, or calls
 * to these methods fail. Each Observable is cold: every subscription makes a fresh HTTP call, so
 * subscribing twice to a payment or order method sends that request twice. With the body-typed
 * adapter, a non-2xx response reaches subscribers as an error, not as a ResponseEntity.
 */
public interface ServiceApi2 {

    @FormUrlEncoded
    @POST("user/activeAccount")
    Observable<ResponseEntity<UserEntity.UserLoginEntity>> activeAccount(
            @Field("phoneNo") String phoneNo, @Field("msgCode") String msgCode
    );

    /**
     * The long account is sent as its decimal text, so account 12345 with msg "hi" becomes the
     * body account=12345&msg=hi. The raw ResponseEntity has no type argument, so callers get no
     * typed payload and can read only what the raw type exposes.
     */
    @FormUrlEncoded
    @POST("user/addFriends")
    Observable<ResponseEntity> addFriends(
            @Field("account") long account, @Field("msg") String msg
    );

    @FormUrlEncoded
    @POST("onlineRetailers/autoRebateAward")
    Observable<ResponseEntity> autoRebateAward(
            @Field("platformId") String platformId
    );

    /**
     * The order id here is a String, while catMakeCashOrder and rechargeResultQuery take long ids.
     * Callers must pass the Java type each method declares, even though every value goes over the
     * wire as text.
     */
    @FormUrlEncoded
    @POST("pay/bankCardOrder")
    Observable<ResponseEntity<MoneyBankOrderModel>> bankCardOrder(
            @Field("orderId") String orderId
    );

    /**
     * price is a String, so the caller controls its exact text: "9.90" is sent unchanged instead
     * of passing through a double's formatting. The reply payload is a single String.
     */
    @FormUrlEncoded
    @POST("pay/bankCardPay")
    Observable<ResponseEntity<String>> bankCardPay(
            @Field("price") String price, @Field("type") int type
    );

    /**
     * Paged list with page and status sent as decimal text. This declaration sets no starting page
     * or range of valid status codes; the server decides both.
     */
    @FormUrlEncoded
    @POST("pay/bankOrderList")
    Observable<ResponseEntity<List<MoneyBankItemModel>>> bankOrderList(
            @Field("page") int page, @Field("status") int status
    );

    /**
     * Three String fields. A null imageUrl drops that pair, so the server gets only orderId and
     * appName.
     */
    @FormUrlEncoded
    @POST("pay/bankOrderPost")
    Observable<ResponseEntity> bankOrderPost(
            @Field("orderId") String orderId, @Field("appName") String appName, @Field("imageUrl") String imageUrl
    );

    /**
     * All three arguments are int codes, sent as decimal text, for example
     * type=1&packageId=7&payType=2. Their meanings are fixed by the server, not by this
     * declaration.
     */
    @FormUrlEncoded
    @POST("common/buyRefreshPackage")
    Observable<ResponseEntity> buyRefreshPackage(
            @Field("type") int type, @Field("packageId") int packageId, @Field("payType") int payType
    );

    @FormUrlEncoded
    @POST("pay/cancelBankOrder")
    Observable<ResponseEntity> cancelBankOrder(
            @Field("orderId") String orderId
    );

    @FormUrlEncoded
    @POST("admire/cancelCatCoinCash")
    Observable<ResponseEntity> cancelCatCoinCash(
            @Field("orderId") String orderId
    );

    @FormUrlEncoded
    @POST("admire/catCoinCashRecords")
    Observable<ResponseEntity<List<CoinCashModel>>> catCoinCashRecords(
            @Field("status") int status, @Field("page") int page
    );

    /**
     * number is a long, so values beyond the int range are sent without truncation. type is an int
     * code.
     */
    @FormUrlEncoded
    @POST("admire/catCoinOut")
    Observable<ResponseEntity> catCoinOut(
            @Field("number") long number, @Field("type") int type
    );

    @POST("catGame/catFoodConsignment")
    Observable<ResponseEntity> catFoodConsignment();

    /**
     * orderId 1001 with transNum 3 is sent as orderId=1001&transNum=3, and the reply payload is a
     * String.
     */
    @FormUrlEncoded
    @POST("cat/catMakeCashOrder")
    Observable<ResponseEntity<String>> catMakeCashOrder(
            @Field("orderId") long orderId, @Field("transNum") int transNum
    );

    @FormUrlEncoded
    @POST("onlineRetailers/categoryProducts")
    Observable<ResponseEntity<List<RebateShopModel>>> categoryProducts(
            @Field("platformId") String platformId, @Field("caId") String caId, @Field("page") int page
    );

    @POST("cat/changePetRanksShowType")
    Observable<ResponseEntity> changePetRanksShowType();

    /**
     * Six String fields in one form. Each null argument drops its own pair, so the server can
     * receive fewer than six fields instead of empty ones.
     */
    @FormUrlEncoded
    @POST("user/changePhoneByIdentify")
    Observable<ResponseEntity> changePhoneByIdentify(
            @Field("phoneNo") String phoneNo, @Field("msgCode") String msgCode, @Field("verCode") String verCode,
            @Field("token") String token, @Field("name") String name, @Field("card") String card
    );

    @FormUrlEncoded
    @POST("user/changeUserAddress")
    Observable<ResponseEntity> changeUserAddress(
            @Field("address") String address
    );

    @FormUrlEncoded
    @POST("cargo/deleteCargoAddress")
    Observable<ResponseEntity> deleteCargoAddress(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("catGame/feedCatPey")
    Observable<ResponseEntity> feedCatPey(
            @Field("catFood") int catFood
    );

    @FormUrlEncoded
    @POST("ws/finishWorkOrder")
    Observable<ResponseEntity> finishWorkOrder(
            @Field("id") String id
    );

    /**
     * startTime is a long, and timeInterval, refreshNum and onState are ints. The server, not this
     * declaration, fixes the units of startTime and timeInterval, so callers must match what it
     * expects.
     */
    @FormUrlEncoded
    @POST("news/generateNewsRefreshOrder")
    Observable<ResponseEntity> generateNewsRefreshOrder(
            @Field("dynamicId") String dynamicId, @Field("startTime") long startTime,
            @Field("timeInterval") int timeInterval, @Field("refreshNum") int refreshNum,
            @Field("onState") int onState
    );

    @FormUrlEncoded
    @POST("purchase/generatePackagePurchaseOrder")
    Observable<ResponseEntity<String>> generatePackagePurchaseOrder(
            @Field("packageId") int packageId, @Field("type") int type
    );

    /**
     * Takes the same four scheduling fields as generateNewsRefreshOrder, but keys them by a long
     * rewardId instead of a String dynamicId and posts to the reward/ path.
     */
    @FormUrlEncoded
    @POST("reward/generateRewardRefreshOrder")
    Observable<ResponseEntity> generateRewardRefreshOrder(
            @Field("rewardId") long rewardId, @Field("startTime") long startTime,
            @Field("timeInterval") int timeInterval, @Field("refreshNum") int refreshNum,
            @Field("onState") int onState
    );

    /**
     * amount is a String, such as "50.00", sent verbatim. The payload is an OrderResultEntity, the
     * same type payCatCoinOrder returns.
     */
    @FormUrlEncoded
    @POST("pay/generateThirdpartyRechargeOrder")
    Observable<ResponseEntity<OrderResultEntity>> generateThirdpartyRechargeOrder(
            @Field("amount") String amount, @Field("type") int type
    );

    @FormUrlEncoded
    @POST("assets/getAccountNick")
    Observable<ResponseEntity<String>> getAccountNick(
            @Field("account") String account
    );

    @POST("common/getAppInitialInfo")
    Observable<ResponseEntity<LaunchModel>> getAppInitialInfo();

    @POST("user/getIdentityConditions")
    Observable<ResponseEntity<List<ConditionEntity>>> getIdentityConditions();

    @POST("onlineRetailers/getBecomeTaobaoChannel")
    Observable<ResponseEntity<List<ConditionEntity>>> getBecomeTaobaoChannel();

    @FormUrlEncoded
    @POST("cargo/getCargoAddressById")
    Observable<ResponseEntity<CargoDdsModel>> getCargoAddressById(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("cargo/getCargoAddressList")
    Observable<ResponseEntity<List<CargoDdsModel>>> getCargoAddressList(
            @Field("page") int page
    );

    @POST("admire/getCatCoinPage")
    Observable<ResponseEntity<CoinOutModel>> getCatCoinPage();

    @POST("catGame/getCatFoodConsignmentInfo")
    Observable<ResponseEntity<GameJsModel>> getCatFoodConsignmentInfo();

    @POST("catGame/getCatFoodObtainMethod")
    Observable<ResponseEntity<List<CatActModel>>> getCatFoodObtainMethod();

    @POST("catGame/getCatPeyDetails")
    Observable<ResponseEntity<GameManorModel>> getCatPeyDetails();

    @FormUrlEncoded
    @POST("catGame/getCatPeyGrowthRecord")
    Observable<ResponseEntity<List<GameHistoryModel>>> getCatPeyGrowthRecord(
            @Field("page") int page
    );

    @POST("catGame/getCatPeyMsgList")
    Observable<ResponseEntity<List<String>>> getCatPeyMsgList();

    @POST("catGame/getCatPeySellInfo")
    Observable<ResponseEntity<GameSellModel>> getCatPeySellInfo();

    @POST("user/getCatPeyShareInfo")
    Observable<ResponseEntity<GameSpreadModel>> getCatPeyShareInfo();

    @POST("catGame/getCatPeyWeightRanking")
    Observable<ResponseEntity<List<GameRanksModel>>> getCatPeyWeightRanking();

    @POST("catGame/getCatRankNotify")
    Observable<ResponseEntity<List<String>>> getCatRankNotify();

    @POST("ws/getChatPermission")
    Observable<ResponseEntity<String>> getChatPermission();

    /**
     * Four String fields. turnChainF and turnChainS are passed through as given, and a null value
     * for either is left out of the form.
     */
    @FormUrlEncoded
    @POST("onlineRetailers/getCommodityDetails")
    Observable<ResponseEntity<RebateDetailModel>> getCommodityDetails(
            @Field("platformId") String platformId, @Field("goodsSign") String goodsSign, @Field("turnChainF") String turnChainF,
            @Field("turnChainS") String turnChainS
    );

    @FormUrlEncoded
    @POST("user/getFriendsApplyDetail")
    Observable<ResponseEntity<RelationApplyDetailModel>> getFriendsApplyDetail(
            @Field("applyId") String applyId
    );

    @FormUrlEncoded
    @POST("user/getFriendsApplyList")
    Observable<ResponseEntity<List<RelationApplyModel>>> getFriendsApplyList(
            @Field("page") int page
    );

    /**
     * userId "u1", page 2 and type 0 are sent as userId=u1&page=2&type=0.
     */
    @FormUrlEncoded
    @POST("user/getFriendsList")
    Observable<ResponseEntity<List<RelationFriendsModel>>> getFriendsList(
            @Field("userId") String userId, @Field("page") int page, @Field("type") int type
    );

    @FormUrlEncoded
    @POST("catGame/getGameSelfEarnList")
    Observable<ResponseEntity<List<GameEarnModel>>> getGameSelfEarnList(
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("onlineRetailers/getGoodRecommends")
    Observable<ResponseEntity<List<RebateShopModel>>> getGoodRecommends(
            @Field("platformId") String platformId, @Field("goodSign") String goodSign, @Field("page") int page
    );

    /**
     * The payload is a boxed Integer, so callers that unbox it must handle null.
     */
    @POST("onlineRetailers/getGrantState")
    Observable<ResponseEntity<Integer>> getGrantState();

    @FormUrlEncoded
    @POST("ws/getHelpDetails")
    Observable<ResponseEntity<WorkHelps>> getHelpDetails(
            @Field("id") String id
    );

    @POST("onlineRetailers/getHomeActivityList")
    Observable<ResponseEntity<List<HomeBannerEntity>>> getHomeActivityList();

    @FormUrlEncoded
    @POST("user/getIdentifyPhoneCode")
    Observable<ResponseEntity> getIdentifyPhoneCode(
            @Field("phone") String phone
    );

    @POST("ws/getImHelps")
    Observable<ResponseEntity<List<WorkHelps>>> getImHelps();

    @POST("onlineRetailers/getJdHomePage")
    Observable<ResponseEntity<RebateJdModel>> getJdHomePage();

    @POST("ws/getLastNotifyDetail")
    Observable<ResponseEntity<OtherNotifyModel>> getLastNotifyDetail();

    @POST("browse/getMediaRewardNum")
    Observable<ResponseEntity<GameMediaRewardNum>> getMediaRewardNum();

    @POST("catGame/getMyCatPey")
    Observable<ResponseEntity<GameMyPeyModel>> getMyCatPey();

    @FormUrlEncoded
    @POST("user/getNearPersonList")
    Observable<ResponseEntity<List<RelationNearModel>>> getNearPersonList(
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("ws/getOfficialAccountDetails")
    Observable<ResponseEntity<TencentUserModel>> getOfficialAccountDetails(
            @Field("account") long account
    );

    @POST("onlineRetailers/getPddHomePage")
    Observable<ResponseEntity<RebateDuoModel>> getPddHomePage();

    @POST("cat/getPetRanks")
    Observable<ResponseEntity<List<PetRanksModel>>> getPetRanks();

    @POST("cat/getPetRanksShowType")
    Observable<ResponseEntity<Integer>> getPetRanksShowType();

    @POST("catGame/getQiPage")
    Observable<ResponseEntity<PetTrendModel>> getQiPage();

    @FormUrlEncoded
    @POST("onlineRetailers/getRebateOrderDetail")
    Observable<ResponseEntity<RebateOrderDetailModel>> getRebateOrderDetail(
            @Field("platformId") String platformId, @Field("orderId") String orderId
    );

    /**
     * Fields are sent in the declared order. For example, platformId "1", type 0, page 1 and
     * condition 2 become platformId=1&type=0&page=1&condition=2.
     */
    @FormUrlEncoded
    @POST("onlineRetailers/getRebateOrders")
    Observable<ResponseEntity<List<RebateOrderModel>>> getRebateOrders(
            @Field("platformId") String platformId, @Field("type") int type, @Field("page") int page, @Field("condition") int condition
    );

    @FormUrlEncoded
    @POST("onlineRetailers/getRebateSpread")
    Observable<ResponseEntity<RebateSpreadModel>> getRebateSpread(
            @Field("platformId") String platformId, @Field("goodUrl") String goodUrl
    );

    @POST("catGame/getReceiveCatFoodInfoForDay")
    Observable<ResponseEntity<GameDayModel>> getReceiveCatFoodInfoForDay();

    @FormUrlEncoded
    @POST("reward/getRefreshOrderInfoByReward")
    Observable<ResponseEntity<MealTimeRefreshModel>> getRefreshOrderInfoByReward(
            @Field("rewardId") long rewardId
    );

    /**
     * type is the only filter. getRefreshPackageRecord and getRefreshPackageUseRecord take the
     * same type plus a page, so one type value can drive all three lists.
     */
    @FormUrlEncoded
    @POST("common/getRefreshPackageList")
    Observable<ResponseEntity<List<MealPackageEntity>>> getRefreshPackageList(
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("common/getRefreshPackageRecord")
    Observable<ResponseEntity<List<PackageRecordEntity>>> getRefreshPackageRecord(
            @Field("type") int type, @Field("page") int page
    );

    @FormUrlEncoded
    @POST("common/getRefreshPackageUseRecord")
    Observable<ResponseEntity<List<WealRecordModel>>> getRefreshPackageUseRecord(
            @Field("type") int type, @Field("page") int page
    );

    /**
     * Sends type plus dynamicId. refreshUserNews posts the same two fields to a different path.
     */
    @FormUrlEncoded
    @POST("news/getRefreshPageDetails")
    Observable<ResponseEntity<WealRefreshModel>> getRefreshPageDetails(
            @Field("type") int type, @Field("dynamicId") String dynamicId
    );

    @POST("browse/getRewardKittenForNewsInfo")
    Observable<ResponseEntity<Integer>> getRewardKittenForNewsInfo();

    @POST("onlineRetailers/getSearchFines")
    Observable<ResponseEntity<List<String>>> getSearchFines();

    @FormUrlEncoded
    @POST("catGame/getSubordinateFeedList")
    Observable<ResponseEntity<List<GameSubModel>>> getSubordinateFeedList(
            @Field("userId") String userId, @Field("page") int page
    );

    @POST("onlineRetailers/getTbHomePage")
    Observable<ResponseEntity<RebateTbModel>> getTbHomePage();

    @POST("catGame/getTransFoodDetail")
    Observable<ResponseEntity<GameTransModel>> getTransFoodDetail();

    @FormUrlEncoded
    @POST("news/getWealTopPage")
    Observable<ResponseEntity<WealTopModel>> getWealTopPage(
            @Field("dynamicId") String dynamicId
    );

    @FormUrlEncoded
    @POST("ws/getWorkChats")
    Observable<ResponseEntity<List<WorkChatModel>>> getWorkChats(
            @Field("page") int page, @Field("id") String id
    );

    @FormUrlEncoded
    @POST("ws/getWorkOrderDetail")
    Observable<ResponseEntity<WorkDetailModel>> getWorkOrderDetail(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("ws/getWorkOrders")
    Observable<ResponseEntity<List<WorkOrderModel>>> getWorkOrders(
            @Field("page") int page
    );

    /**
     * account is a String here, while addFriends and getOfficialAccountDetails take a long
     * account. Callers holding a numeric id must convert it to text for this method.
     */
    @FormUrlEncoded
    @POST("catGame/giveCatFood")
    Observable<ResponseEntity> giveCatFood(
            @Field("account") String account, @Field("foodNum") int foodNum
    );

    /**
     * num and type are ints. The payload type matches generateThirdpartyRechargeOrder, so both
     * results can be handled by the same code.
     */
    @FormUrlEncoded
    @POST("admire/payCatCoinOrder")
    Observable<ResponseEntity<OrderResultEntity>> payCatCoinOrder(
            @Field("num") int num, @Field("type") int type
    );

    @FormUrlEncoded
    @POST("merchants/payVipByCash")
    Observable<ResponseEntity<String>> payVipByCash(
            @Field("guestId") int guestId, @Field("guestType") int guestType
    );

    @POST("catGame/receiveCatFoodForDay")
    Observable<ResponseEntity> receiveCatFoodForDay();

    @FormUrlEncoded
    @POST("catGame/receiveCatPey")
    Observable<ResponseEntity> receiveCatPey(
            @Field("sex") int sex
    );

    @POST("cat/receiveKitten")
    Observable<ResponseEntity> receiveKitten();

    @FormUrlEncoded
    @POST("onlineRetailers/receiveRebateAward")
    Observable<ResponseEntity> receiveRebateAward(
            @Field("platformId") String platformId, @Field("orderId") String orderId
    );

    @POST("browse/receiveRewardKittenForNews")
    Observable<ResponseEntity<String>> receiveRewardKittenForNews();

    /**
     * The payload is a boxed Long. Unboxing it without a null check throws if the payload is
     * absent.
     */
    @FormUrlEncoded
    @POST("pay/rechargeResultQuery")
    Observable<ResponseEntity<Long>> rechargeResultQuery(
            @Field("orderId") long orderId
    );

    @FormUrlEncoded
    @POST("news/refreshUserNews")
    Observable<ResponseEntity> refreshUserNews(
            @Field("type") int type, @Field("dynamicId") String dynamicId
    );

    /**
     * withCoupon is an int, not a boolean, so callers pass a numeric code. A null search string
     * drops that pair and leaves only the four numeric and platform fields.
     */
    @FormUrlEncoded
    @POST("onlineRetailers/searchProducts")
    Observable<ResponseEntity<List<RebateShopModel>>> searchProducts(
            @Field("page") int page, @Field("platformId") String platformId, @Field("sortType") int sortType,
            @Field("withCoupon") int withCoupon, @Field("search") String search
    );

    @POST("catGame/sellCatPey")
    Observable<ResponseEntity> sellCatPey();

    @FormUrlEncoded
    @POST("cargo/setDefaultCargoAddress")
    Observable<ResponseEntity> setDefaultCargoAddress(
            @Field("id") String id
    );

    /**
     * topHour is an int, sent as decimal text alongside dynamicId, type and title. A null title
     * omits that pair.
     */
    @FormUrlEncoded
    @POST("news/summitForum")
    Observable<ResponseEntity> summitForum(
            @Field("dynamicId") String dynamicId, @Field("type") int type, @Field("topHour") int topHour,
            @Field("title") String title
    );

    /**
     * All five fields are Strings, including phone, so leading zeros and any formatting reach the
     * server exactly as given.
     */
    @FormUrlEncoded
    @POST("cargo/syncCargoAddress")
    Observable<ResponseEntity> syncCargoAddress(
            @Field("id") String id, @Field("name") String name, @Field("phone") String phone,
            @Field("barrio") String barrio, @Field("street") String street
    );

    @FormUrlEncoded
    @POST("user/syncFriendsApply")
    Observable<ResponseEntity> syncFriendsApply(
            @Field("applyId") String applyId, @Field("type") int type, @Field("msg") String msg
    );

    @POST("ws/syncWorkOrder?")
    Observable<ResponseEntity> syncWorkOrder(
            @Body RequestBody requestBody
    );

    @FormUrlEncoded
    @POST("onlineRetailers/updateRebateOrder")
    Observable<ResponseEntity> updateRebateOrder(
            @Field("platformId") String platformId, @Field("orderId") String orderId
    );

    @FormUrlEncoded
    @POST("user/uploadCatPeyShareResults")
    Observable<ResponseEntity> uploadCatPeyShareResults(
            @Field("imgUrl") String imgUrl
    );

    /**
     * amount is a String sent verbatim. The payload is a boxed Long, so the same null caution as
     * rechargeResultQuery applies.
     */
    @FormUrlEncoded
    @POST("pay/userBalanceToShop")
    Observable<ResponseEntity<Long>> userBalanceToShop(
            @Field("amount") String amount
    );
}
