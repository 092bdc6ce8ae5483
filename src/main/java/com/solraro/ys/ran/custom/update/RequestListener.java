package com.solraro.ys.ran.custom.update;

/**
 * How an update check ended: onSuccess when there was nothing to do, the user put it off or the
 * download started; onFailed when it could not start.
 */
public interface RequestListener {
    void onSuccess();

    /**
     * Also sent after a settings page opens, since the download has not started then.
     */
    void onFailed();
}
