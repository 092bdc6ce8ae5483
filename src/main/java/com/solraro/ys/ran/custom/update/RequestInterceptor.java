package com.solraro.ys.ran.custom.update;

/**
 * Asked before UpdateAppUtils sends the user to a settings page; it answers through the Executor.
 */
public interface RequestInterceptor {
    /**
     * Until executor is answered, the update listener hears nothing.
     */
    void interceptor(Executor executor);
}
