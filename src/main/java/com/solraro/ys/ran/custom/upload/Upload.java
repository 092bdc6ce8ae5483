/*
 * Chains the token request and the uploads in one RxJava stream held in tasks, so cancelAll stops
 * it. Network work runs on io threads and every callback runs on the main thread. A shared counter
 * tracks finished files, so an error can be pinned on the file that failed.
 */
package com.solraro.ys.ran.custom.upload;

import android.app.Activity;

import com.solraro.ys.ran.config.OssUploadConfig;
import com.solraro.ys.ran.network.HttpApi;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the OSS bucket: asks the server for an upload token (OssUploadConfig's token
 * path), then puts each file under its key at the bucket's address (OssUploadConfig.getShell()),
 * one after the other. Each file's callback gets its address; the batch ends in completed(), or
 * in fail() at the first file that fails.
 */
public class Upload {
    /**
     * Holds each running batch; clear() disposes them but leaves the instance usable for new
     * batches.
     */
    private final CompositeDisposable tasks = new CompositeDisposable();
    private final OkHttpClient client = new OkHttpClient();

    public static Upload newInstance() {
        return new Upload();
    }

    public void uploadAll(Activity activity, List<BaseUploadOptions> options, UploadCompleteCallback callback) {
        // A one-element array so the lambdas can change it. It counts finished files, so at an
        // error it names the failing file, or 0 when the token request itself failed.
        final int[] index = {0};
        tasks.add(HttpApi.getServiceApi().getOSSToken(OssUploadConfig.getServerUrl())
                .flatMap(entity -> {
                    if (!entity.isTrue()) {
                        throw new IOException(entity.getMsg());
                    }
                    // concatMap uploads one file at a time in list order, each with the same
                    // token; the last observeOn sends the next put back to an io thread.
                    return Observable.fromIterable(options).concatMap(option -> Observable.fromCallable(() -> put(option, (String) entity.getData()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(url -> {
                                option.callback.progress(100);
                                option.callback.success(url);
                                // Reports the index before it is raised, so the first file reports
                                // 0.
                                callback.progress(100, index[0]++);
                            })
                            .observeOn(Schedulers.io()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> { }, error -> {
                    String message = error.getMessage() == null ? "上传失败" : error.getMessage();
                    if (index[0] < options.size()) {
                        options.get(index[0]).callback.failure(message);
                    }
                    callback.fail(index[0], message);
                }, callback::completed));
    }

    /**
     * Sends the file's bytes in one PUT with the token header and returns the address the callback
     * receives. A non-2xx status, for example 403, throws with that code and ends the batch.
     */
    private String put(BaseUploadOptions option, String token) throws IOException {
        String url = OssUploadConfig.getShell() + option.seName;
        Request request = new Request.Builder().url(url).header("x-oss-security-token", token)
                .put(RequestBody.create(new File(option.path), MediaType.parse("application/octet-stream"))).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("上传失败:" + response.code());
            }
        }
        return url;
    }

    public void cancelAll() {
        tasks.clear();
    }
}
