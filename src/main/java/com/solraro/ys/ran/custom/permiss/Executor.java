package com.solraro.ys.ran.custom.permiss;

/**
 * Lets a RequestInterceptor go on with the request or give it up.
 */
public interface Executor {
    void next();

    void cancel();
}
