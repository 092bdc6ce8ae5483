package com.solraro.ys.ran.network.http;

/**
 * What a presenter hears of one request, under the request id it gave.
 */
public interface ResponseCallback {
    /**
     * what is the request id passed to HttpResultHandler, and o is the item the request emitted.
     */
    void onSuccess(int what, Object o);

    void onFail(int what, HttpExceptionHandler.ResponseThrowable e);

    /**
     * This arrives last on both success and failure.
     */
    void onComplete(int what);
}
