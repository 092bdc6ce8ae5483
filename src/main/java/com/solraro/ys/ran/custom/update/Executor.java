package com.solraro.ys.ran.custom.update;

/**
 * Lets an update RequestInterceptor go on (open the settings page) or give the update up.
 */
public interface Executor {
    void next();

    /**
     * In UpdateAppUtils both end in onFailed; next() also opens the settings page.
     */
    void cancel();
}
