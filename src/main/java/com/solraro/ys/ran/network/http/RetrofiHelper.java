/*
 * Builds a Retrofit instance for a given base URL on a new OkHttpClient, with 15 s connect and 20
 * s read timeouts. An interceptor copies the current user token into a header, Gson converts the
 * bodies, and RxJava2 adapts the calls into Observables.
 */
package com.solraro.ys.ran.network.http;

import com.solraro.ys.ran.app.AppUser;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance behind HttpApi and HttpApi2: Gson bodies, RxJava2 calls, and the
 * signed-in user's token on every request.
 */
public class RetrofiHelper {

    public static Retrofit getRetrofit(String baseUrl) {
        // Each call makes a new client with its own connection pool, so callers should keep the
        // Retrofit instance it returns rather than call this per request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The token is read again on every request, so signing in or out takes effect
                    // without rebuilding the client.
                    String token = AppUser.getToken();
                    // When there is no token, the request goes out without a token header.
                    // Otherwise header() replaces any token header already on the request.
                    if (token != null) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
