/*
 * Maps a request's throwable to a fixed error code and a Chinese message, checking the cases in
 * order with the first match winning. Anything no branch recognizes falls through to UNKNOWN.
 */
package com.solraro.ys.ran.network.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns what a request threw into a code and a message the screens can show.
 */
public class HttpExceptionHandler {
    /**
     * The codes run from 1000 to 1003, kept apart from HTTP status numbers.
     */
    public static final int HTTP_ERROR = 1003;
    public static final int NETWORK_ERROR = 1002;
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN = 1000;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            // Retrofit's HttpException carries the HTTP status. For example, a 500 reply yields
            // code 1003 with the message 服务器异常(500).
            return new ResponseThrowable(e, HTTP_ERROR, "服务器异常(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        // A timeout is not a ConnectException, so it needs its own branch, which keeps the
        // NETWORK_ERROR code but gives a different message.
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接超时");
        }
        if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "数据解析错误");
        }
        // Everything else, including failures thrown inside the callback chain, ends up here.
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * This public field holds the same text that was passed to super, so it can be read
         * without calling getMessage.
         */
        public String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
