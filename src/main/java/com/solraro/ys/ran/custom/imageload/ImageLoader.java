package com.solraro.ys.ran.custom.imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;

/**
 * Loads the app's images through Glide: into a view, or down to a Bitmap for a listener.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(Context context, GlideOptions options) {
        // Skipped with no context or view, or for a destroyed activity, which Glide.with would
        // reject with an exception.
        if (context == null || options.imageView == null
                || context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(options.source()).diskCacheStrategy(options.diskCacheStrategy)
                .into(options.imageView);
    }

    /**
     * Fetches the image off the main thread and hands the Bitmap (or the error) to the options'
     * DownListener on the fetching thread.
     */
    public void downImage(Context context, GlideOptions options) {
        Runnable fetch = () -> {
            Bitmap bitmap;
            try {
                // The application context keeps the load from following the caller's lifecycle.
                // get() blocks until the bitmap arrives or the load fails.
                bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(options.source())
                        .diskCacheStrategy(options.diskCacheStrategy).submit().get();
            } catch (Exception e) {
                // The listener is optional; without one a failure is dropped.
                if (options.downListener != null) {
                    options.downListener.onFail(String.valueOf(e.getMessage()));
                }
                return;
            }
            if (options.downListener != null) {
                options.downListener.onSuccess(bitmap);
            }
        };
        // get() blocks, so on the main thread the fetch moves to an io thread. Elsewhere it runs,
        // and calls back, on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Schedulers.io().scheduleDirect(fetch);
        } else {
            fetch.run();
        }
    }
}
