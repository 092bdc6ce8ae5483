/*
 * Declares the app's server endpoints as a Retrofit interface. Each method posts to a path that is
 * resolved against the base URL given to RetrofiHelper.getRetrofit, and it returns an RxJava
 * Observable of a ResponseEntity envelope whose data Gson maps to the named model type. Methods
 * that take @Field parameters also carry @FormUrlEncoded, so their arguments travel as form
 * fields. A call does nothing until it is subscribed to, which HttpResultHandler does on the io
 * scheduler.
 */
package com.solraro.ys.ran.network;

import com.solraro.ys.ran.model.AwardClockModel;
import com.solraro.ys.ran.model.BalanceEntity;
import com.solraro.ys.ran.model.CatInfoResultEntity;
import com.solraro.ys.ran.model.RewardInfoEntity;
import com.solraro.ys.ran.model.RewardSurplusEntity;
import com.solraro.ys.ran.model.RewardTaskListEntity;
import com.solraro.ys.ran.model.TaskListModel;
import com.solraro.ys.ran.model.MediaBrowseEntity;
import com.solraro.ys.ran.model.coin.CoinRewardModel;
import com.solraro.ys.ran.model.profit.ProfitLookModel;
import com.solraro.ys.ran.model.ExtensionInfoEntity;
import com.solraro.ys.ran.model.FirstTabModel;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.model.KittenTransactionEntity;
import com.solraro.ys.ran.model.FollowMyEntity;
import com.solraro.ys.ran.model.PersonalHomepageEntity;
import com.solraro.ys.ran.model.PetDynamicEntity;
import com.solraro.ys.ran.model.PosterInfoEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.model.SpreadEranModel;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.model.WeatherEntity;
import com.solraro.ys.ran.model.pet.PetSellDetail;
import com.solraro.ys.ran.model.pet.PetTimeModel;
import com.solraro.ys.ran.model.weal.WealNewsModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The endpoints behind HttpApi; every one is a form POST.
 */
public interface ServiceApi {

    @POST("user/getUserInfo")
    Observable<ResponseEntity<UserEntity>> getUserInfo();

    /**
     * Sends an error report as seven string form fields. The ResponseEntity names no data type, so
     * the caller gets no model back, only the envelope's code.
     */
    @FormUrlEncoded
    @POST("common/wrongReception")
    Observable<ResponseEntity> wrongReception(
            @Field("msg") String msg, @Field("adrEdition") String adrEdition,
            @Field("appEdition") String appEdition, @Field("manufacturer") String manufacturer,
            @Field("phoneModel") String phoneModel, @Field("cpu") String cpu, @Field("errDesc") String errDesc
    );

    /**
     * The long uid goes into the form body as its decimal text.
     */
    @FormUrlEncoded
    @POST("user/getUserHomepage")
    Observable<ResponseEntity<PersonalHomepageEntity>> getUserHomepage(@Field("uid") long uid);

    /**
     * type 1 follows, 0 unfollows.
     */
    @FormUrlEncoded
    @POST("user/followUser")
    Observable<ResponseEntity> followUser(@Field("uid") long uid, @Field("type") int type);

    /**
     * The page number is sent unchanged and one page comes back as a list, so the caller must keep
     * track of which page comes next.
     */
    @FormUrlEncoded
    @POST("user/getFollowList")
    Observable<ResponseEntity<List<FollowMyEntity>>> getFollowList(@Field("page") int page);

    /**
     * A new image code under token; answers the path of its picture.
     */
    @FormUrlEncoded
    @POST("common/getVerCode")
    Observable<ResponseEntity<String>> getVerCode(@Field("token") String token);

    /**
     * Because the element type is Object, Gson builds its own generic maps, lists, strings and
     * numbers for each item instead of model objects.
     */
    @POST("reward/getRewardCategory")
    Observable<ResponseEntity<List<Object>>> getRewardCategory();

    @FormUrlEncoded
    @POST("common/getHomeBannerInfo")
    Observable<ResponseEntity<List<HomeBannerEntity>>> getHomeBannerInfo(@Field("type") int type);

    /**
     * All three values are plain strings, so any location format the caller builds is sent as it
     * is.
     */
    @FormUrlEncoded
    @POST("common/getLocationAndWeather")
    Observable<ResponseEntity<WeatherEntity>> getLocationAndWeather(
            @Field("kind") String kind, @Field("location") String location, @Field("deviceId") String deviceId);

    @POST("reward/getRecommendReward")
    Observable<ResponseEntity<List<RewardAllEntity>>> getRecommendReward();

    @POST("common/getFirstTabMsg")
    Observable<ResponseEntity<List<FirstTabModel>>> getFirstTabMsg();

    @POST("cat/getCatInfo")
    Observable<ResponseEntity<CatInfoResultEntity>> getCatInfo();

    /**
     * The body is empty and the result has no type, so success can be judged only from the
     * envelope's code.
     */
    @POST("cat/receiveCatNest")
    Observable<ResponseEntity> receiveCatNest();

    @POST("cat/getResetTime")
    Observable<ResponseEntity<PetTimeModel>> getResetTime();

    @POST("cat/getCatProfit")
    Observable<ResponseEntity> getCatProfit();

    @POST("cat/receiveCatBonus")
    Observable<ResponseEntity> receiveCatBonus();

    @FormUrlEncoded
    @POST("cat/getPersonalDynamic")
    Observable<ResponseEntity<List<PetDynamicEntity>>> getPersonalDynamic(@Field("page") int page);

    /**
     * All three selectors are ints passed straight through; no field here limits their range.
     */
    @FormUrlEncoded
    @POST("cat/purchaseNestOrCat")
    Observable<ResponseEntity> purchaseNestOrCat(@Field("num") int num, @Field("type") int type, @Field("payType") int payType);

    /**
     * type 1 spends a 猫儿令, 0 a reset card.
     */
    @FormUrlEncoded
    @POST("cat/resetTime")
    Observable<ResponseEntity> resetTime(@Field("type") int type);

    @POST("cat/getSellList")
    Observable<ResponseEntity<List<PetSellDetail>>> getSellList();

    @FormUrlEncoded
    @POST("cat/getSellDetail")
    Observable<ResponseEntity<PetSellDetail>> getSellDetail(@Field("orderId") long orderId);

    /**
     * The orderId from getSellList or getSellDetail picks the listing, and transNum is how many to
     * take from it.
     */
    @FormUrlEncoded
    @POST("cat/trans")
    Observable<ResponseEntity> trans(@Field("orderId") long orderId, @Field("transNum") int transNum, @Field("payType") int payType);

    @POST("cat/getKittenTransaction")
    Observable<ResponseEntity<List<KittenTransactionEntity>>> getKittenTransaction();

    /**
     * price is the unit price in yuan, as typed.
     */
    @FormUrlEncoded
    @POST("cat/releaseAcquisition")
    Observable<ResponseEntity> releaseAcquisition(@Field("type") int type, @Field("num") int num,
            @Field("price") String price, @Field("payType") int payType);

    @POST("user/getExtensionInfo")
    Observable<ResponseEntity<ExtensionInfoEntity>> getExtensionInfo();

    @POST("user/getSpreadRanks")
    Observable<ResponseEntity<SpreadEranModel>> getSpreadRanks();

    @POST("user/getPosterInfo")
    Observable<ResponseEntity<List<PosterInfoEntity>>> getPosterInfo();

    /**
     * Returns the AwardClockModel that AwardClockActivity.resultPage uses to draw its podium.
     */
    @POST("clock/getClockInfo")
    Observable<ResponseEntity<AwardClockModel>> getClockInfo();

    @POST("news/getBalance")
    Observable<ResponseEntity<BalanceEntity>> getBalance();

    /**
     * images is the JSON list of the post's pictures; answers the cash order id when payType is 100.
     */
    @FormUrlEncoded
    @POST("news/publishUserNews")
    Observable<ResponseEntity<String>> publishUserNews(
            @Field("context") String context, @Field("images") String images, @Field("address") String address,
            @Field("lon") String lon, @Field("lat") String lat, @Field("payType") int payType);

    /**
     * The data is the reason the user may not post (muted), empty when the user may.
     */
    @POST("news/getPublishUserNewsJurisdiction")
    Observable<ResponseEntity<String>> getPublishUserNewsJurisdiction();

    /**
     * status 1 likes the post, 0 takes the like back.
     */
    @FormUrlEncoded
    @POST("news/appreciateUserNews")
    Observable<ResponseEntity> appreciateUserNews(
            @Field("userNewsId") String userNewsId, @Field("type") int type, @Field("status") int status);

    /**
     * type 1 every post, 2 the user's own.
     */
    @FormUrlEncoded
    @POST("news/getUserNewsList")
    Observable<ResponseEntity<List<WealNewsModel>>> getUserNewsList(@Field("type") int type);

    /**
     * The upload token; url is AppConfig's OSS token path.
     */
    @POST
    Observable<ResponseEntity<String>> getOSSToken(@Url String url);

    /**
     * rewardId is a long that identifies the reward. The same id is used by the reward and task
     * calls further down.
     */
    @FormUrlEncoded
    @POST("reward/getRewardInfo")
    Observable<ResponseEntity<RewardInfoEntity>> getRewardInfo(@Field("rewardId") long rewardId);

    @FormUrlEncoded
    @POST("reward/getLikeReward")
    Observable<ResponseEntity<List<RewardAllEntity>>> getLikeReward(@Field("rewardId") long rewardId, @Field("page") int page);

    /**
     * The type and id are passed straight through; the answer is a ProfitLookModel.
     */
    @FormUrlEncoded
    @POST("browse/getLookInfo")
    Observable<ResponseEntity<ProfitLookModel>> getLookInfo(@Field("type") int type, @Field("id") long id);

    /**
     * Gson reads the data as a boxed Long, which is null when the response has no data field, so
     * unboxing it without a check can throw.
     */
    @FormUrlEncoded
    @POST("browse/receiveBrowse")
    Observable<ResponseEntity<Long>> receiveBrowse(@Field("browseId") long browseId);

    /**
     * Like receiveBrowse, the data is a boxed Long that can be null.
     */
    @FormUrlEncoded
    @POST("task/receiveTask")
    Observable<ResponseEntity<Long>> receiveTask(@Field("rewardId") long rewardId);

    @FormUrlEncoded
    @POST("reward/admireReward")
    Observable<ResponseEntity<CoinRewardModel>> admireReward(@Field("rewardId") long rewardId);

    @FormUrlEncoded
    @POST("reward/followMerchant")
    Observable<ResponseEntity> followMerchant(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("reward/getRewardSurplus")
    Observable<ResponseEntity<RewardSurplusEntity>> getRewardSurplus(@Field("rewardId") long rewardId);

    /**
     * The data comes back as a String, unlike the raw envelopes of the other purchase calls.
     */
    @FormUrlEncoded
    @POST("reward/addRewardNum")
    Observable<ResponseEntity<String>> addRewardNum(@Field("rewardId") long rewardId, @Field("num") int num, @Field("payType") int payType);

    /**
     * price is a String, so it is sent exactly as the caller formats it, with no number
     * conversion.
     */
    @FormUrlEncoded
    @POST("reward/addRewardPrice")
    Observable<ResponseEntity<String>> addRewardPrice(@Field("rewardId") long rewardId, @Field("price") String price, @Field("payType") int payType);

    /**
     * This list is paged within one reward: rewardId and page must go together.
     */
    @FormUrlEncoded
    @POST("reward/getRewardTaskList")
    Observable<ResponseEntity<List<RewardTaskListEntity>>> getRewardTaskList(@Field("rewardId") long rewardId, @Field("page") int page);

    @FormUrlEncoded
    @POST("task/getMyTaskList")
    Observable<ResponseEntity<List<TaskListModel>>> getMyTaskList(@Field("page") int page);

    @FormUrlEncoded
    @POST("task/deleteTask")
    Observable<ResponseEntity> deleteTask(@Field("taskId") long taskId);

    /**
     * Both giveUpTask and deleteTask take a taskId and return no typed data; the two differ only
     * in which path they post to.
     */
    @FormUrlEncoded
    @POST("task/giveUpTask")
    Observable<ResponseEntity> giveUpTask(@Field("taskId") long taskId);

    /**
     * The single int type selects which media reward the server returns.
     */
    @FormUrlEncoded
    @POST("browse/getMediaReward")
    Observable<ResponseEntity<MediaBrowseEntity>> getMediaReward(@Field("type") int type);
}
