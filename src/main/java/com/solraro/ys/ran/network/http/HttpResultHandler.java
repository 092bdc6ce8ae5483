/*
 * Subscribes a Retrofit Observable on the io scheduler and delivers its events on the Android main
 * thread to a ResponseCallback, tagged with the caller's request id. When a presenter is given,
 * the Disposable is registered with it and events that arrive after the presenter is destroyed are
 * dropped. The callback's onComplete fires on both success and failure, so callers can treat it as
 * the single end-of-request signal.
 */
package com.solraro.ys.ran.network.http;

import com.solraro.ys.ran.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread and hands its ResponseEntity, or its failure, to the
 * callback on the main thread under the caller's request id. With a presenter, the request is
 * cancelled when the presenter is destroyed.
 */
public class HttpResultHandler {

    public static void handleHttpResult(BasePresenter presenter, int requestId,
            Observable<?> observable, ResponseCallback callback) {
        subscribe(presenter, requestId, observable, callback);
    }

    public static void handleHttpResult(int requestId, Observable<?> observable, ResponseCallback callback) {
        subscribe(null, requestId, observable, callback);
    }

    private static void subscribe(BasePresenter presenter, int requestId,
            Observable<?> observable, ResponseCallback callback) {
        // subscribeOn moves the network call off the main thread, and observeOn brings every
        // callback back onto the main thread so they can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Without a presenter nothing holds the Disposable, so the request can't
                        // be cancelled from here and always runs until it finishes.
                        if (presenter != null) {
                            presenter.addDisposable(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Disposing may come too late for an event that is already queued on the
                        // main thread, so each event also checks whether the presenter has been
                        // destroyed.
                        if (isGone(presenter)) {
                            return;
                        }
                        callback.onSuccess(requestId, o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isGone(presenter)) {
                            return;
                        }
                        callback.onFail(requestId, HttpExceptionHandler.handleException(e));
                        // In Rx, onError and onComplete are mutually exclusive, so onComplete is
                        // called here by hand to keep the end signal the same on both paths.
                        callback.onComplete(requestId);
                    }

                    @Override
                    public void onComplete() {
                        if (isGone(presenter)) {
                            return;
                        }
                        callback.onComplete(requestId);
                    }
                });
    }

    /**
     * True only when a presenter exists and has been destroyed; with no presenter, nothing is ever
     * treated as gone.
     */
    private static boolean isGone(BasePresenter presenter) {
        return presenter != null && presenter.isDestroy();
    }
}
