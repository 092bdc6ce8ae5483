package com.solraro.ys.ran.custom.upload;

/**
 * One file to upload: its local path, the object key it is stored under, and its callback.
 */
public abstract class BaseUploadOptions {
    String path;
    String seName;
    /**
     * Upload calls these on the main thread: progress once with 100, then success, for each file.
     */
    UploadCallback callback;

    public interface UploadCallback {
        void success(String url);

        void progress(int progress);

        void failure(String error);
    }
}
