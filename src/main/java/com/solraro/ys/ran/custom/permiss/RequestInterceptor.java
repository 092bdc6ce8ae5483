package com.solraro.ys.ran.custom.permiss;

/**
 * Asked before a denied permission is requested again (or its settings page opened); it answers
 * through the Executor.
 */
public interface RequestInterceptor {
    /**
     * Answering through executor is what moves the request on.
     */
    void interceptor(String[] permissions, Executor executor);
}
