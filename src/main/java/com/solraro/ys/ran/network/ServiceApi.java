package com.solraro.ys.ran.network;

import com.solraro.ys.ran.model.CrashModel;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.UserEntity;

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
}
