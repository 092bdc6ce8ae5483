/*
 * Builds one shared OkHttp client on first use and sends GET requests asynchronously on OkHttp's
 * threads. Every outcome (network error, non-success status, unparsable JSON or parsed map) is
 * posted to the main thread through one Handler, so callbacks may touch views. The URL is built
 * from baseUrl when each request is made, so setBaseUrl must run before the requests it should
 * affect.
 */
package com.mirinor.ad_lib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the ad-config server (GET base URL + path and query) and hands the parsed JSON answer to
 * the callback on the main thread.
 */
public class ConfigLoader {
    private static String baseUrl = "https://ad-config.example";
    private static OkHttpClient client;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void setBaseUrl(String url) {
        // Every path begins with "/", so a base ending in "/" would give a double slash; all
        // trailing slashes are removed.
        baseUrl = url.replaceAll("/+$", "");
    }

    /**
     * synchronized so two threads calling at once cannot build two clients; connect and read
     * timeouts are both 10 seconds.
     */
    public static synchronized void init(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        }
    }

    public static void request(Context context, final ConfigCallback callback, String path) {
        init(context);
        client.newCall(new Request.Builder().url(baseUrl + path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null", so onFailure never
                // receives null.
                final String error = String.valueOf(e.getMessage());
                handler.post(() -> callback.onFailure(error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as empty text; the body is read on the OkHttp thread
                // whether or not the status is a success.
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // A 404 reaches the callback as "HTTP 404", and the body is dropped.
                    handler.post(() -> callback.onFailure("HTTP " + response.code()));
                    return;
                }
                try {
                    final Map<String, Object> map = JSON.parseObject(body, Map.class);
                    handler.post(() -> callback.onResponse(map));
                } catch (RuntimeException e) {
                    handler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
