package com.solraro.ys.ran.custom.imageload;

import android.graphics.Bitmap;

/**
 * Hears how an image download through ImageLoader.downImage ended.
 */
public interface DownListener {
    /**
     * Runs on whichever thread did the fetch: a background thread for calls from the main thread,
     * otherwise the caller's thread.
     */
    void onSuccess(Bitmap bitmap);

    /**
     * error is the exception's message, or the text "null" when it has none.
     */
    void onFail(String error);
}
