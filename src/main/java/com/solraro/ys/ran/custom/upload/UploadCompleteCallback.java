package com.solraro.ys.ran.custom.upload;

/**
 * The end of an Upload.uploadAll batch, on the main thread.
 */
public interface UploadCompleteCallback {
    void completed();

    void fail(int index, String error);

    /**
     * Upload passes 100 and the index of the file just finished, counting from 0.
     */
    void progress(int progress, int index);
}
