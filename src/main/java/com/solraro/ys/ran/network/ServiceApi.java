package com.solraro.ys.ran.network;

import com.solraro.ys.ran.model.CatInfoResultEntity;
import com.solraro.ys.ran.model.RewardInfoEntity;
import com.solraro.ys.ran.model.RewardSurplusEntity;
import com.solraro.ys.ran.model.RewardTaskListEntity;
import com.solraro.ys.ran.model.TaskListModel;
import com.solraro.ys.ran.model.MediaBrowseEntity;
import com.solraro.ys.ran.model.coin.CoinRewardModel;
import com.solraro.ys.ran.model.profit.ProfitLookModel;
import com.solraro.ys.ran.model.ExtensionInfoEntity;
import com.solraro.ys.ran.model.HomeBannerEntity;
import com.solraro.ys.ran.model.PetDynamicEntity;
import com.solraro.ys.ran.model.PosterInfoEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.RewardAllEntity;
import com.solraro.ys.ran.model.SpreadEranModel;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.model.WeatherEntity;
import com.solraro.ys.ran.model.pet.PetTimeModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The endpoints behind HttpApi; every one is a form POST.
 */
public interface ServiceApi {

    @POST("user/getUserInfo")
    Observable<ResponseEntity<UserEntity>> getUserInfo();

    @FormUrlEncoded
    @POST("common/wrongReception")
    Observable<ResponseEntity> wrongReception(
            @Field("msg") String msg, @Field("adrEdition") String adrEdition,
            @Field("appEdition") String appEdition, @Field("manufacturer") String manufacturer,
            @Field("phoneModel") String phoneModel, @Field("cpu") String cpu, @Field("errDesc") String errDesc
    );

    @POST("reward/getRewardCategory")
    Observable<ResponseEntity<List<Object>>> getRewardCategory();

    @FormUrlEncoded
    @POST("common/getHomeBannerInfo")
    Observable<ResponseEntity<List<HomeBannerEntity>>> getHomeBannerInfo(@Field("type") int type);

    @FormUrlEncoded
    @POST("common/getLocationAndWeather")
    Observable<ResponseEntity<WeatherEntity>> getLocationAndWeather(
            @Field("kind") String kind, @Field("location") String location, @Field("deviceId") String deviceId);

    @POST("reward/getRecommendReward")
    Observable<ResponseEntity<List<RewardAllEntity>>> getRecommendReward();

    @POST("cat/getCatInfo")
    Observable<ResponseEntity<CatInfoResultEntity>> getCatInfo();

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

    @FormUrlEncoded
    @POST("cat/purchaseNestOrCat")
    Observable<ResponseEntity> purchaseNestOrCat(@Field("num") int num, @Field("type") int type, @Field("payType") int payType);

    @POST("user/getExtensionInfo")
    Observable<ResponseEntity<ExtensionInfoEntity>> getExtensionInfo();

    @POST("user/getSpreadRanks")
    Observable<ResponseEntity<SpreadEranModel>> getSpreadRanks();

    @POST("user/getPosterInfo")
    Observable<ResponseEntity<List<PosterInfoEntity>>> getPosterInfo();

    @FormUrlEncoded
    @POST("reward/getRewardInfo")
    Observable<ResponseEntity<RewardInfoEntity>> getRewardInfo(@Field("rewardId") long rewardId);

    @FormUrlEncoded
    @POST("reward/getLikeReward")
    Observable<ResponseEntity<List<RewardAllEntity>>> getLikeReward(@Field("rewardId") long rewardId, @Field("page") int page);

    @FormUrlEncoded
    @POST("browse/getLookInfo")
    Observable<ResponseEntity<ProfitLookModel>> getLookInfo(@Field("type") int type, @Field("id") long id);

    @FormUrlEncoded
    @POST("browse/receiveBrowse")
    Observable<ResponseEntity<Long>> receiveBrowse(@Field("browseId") long browseId);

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

    @FormUrlEncoded
    @POST("reward/addRewardNum")
    Observable<ResponseEntity<String>> addRewardNum(@Field("rewardId") long rewardId, @Field("num") int num, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("reward/addRewardPrice")
    Observable<ResponseEntity<String>> addRewardPrice(@Field("rewardId") long rewardId, @Field("price") String price, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("reward/getRewardTaskList")
    Observable<ResponseEntity<List<RewardTaskListEntity>>> getRewardTaskList(@Field("rewardId") long rewardId, @Field("page") int page);

    @FormUrlEncoded
    @POST("task/getMyTaskList")
    Observable<ResponseEntity<List<TaskListModel>>> getMyTaskList(@Field("page") int page);

    @FormUrlEncoded
    @POST("task/deleteTask")
    Observable<ResponseEntity> deleteTask(@Field("taskId") long taskId);

    @FormUrlEncoded
    @POST("task/giveUpTask")
    Observable<ResponseEntity> giveUpTask(@Field("taskId") long taskId);

    @FormUrlEncoded
    @POST("browse/getMediaReward")
    Observable<ResponseEntity<MediaBrowseEntity>> getMediaReward(@Field("type") int type);
}
