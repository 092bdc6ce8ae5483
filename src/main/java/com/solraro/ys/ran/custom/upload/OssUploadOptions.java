package com.solraro.ys.ran.custom.upload;

/**
 * A file stored in the OSS bucket under seName (a key from OssUploadConfig).
 */
public class OssUploadOptions extends BaseUploadOptions {

    public static OssUploadOptions newInstance() {
        return new OssUploadOptions();
    }

    public OssUploadOptions setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * seName is appended as it is to the bucket address, so it must be the whole object key.
     */
    public OssUploadOptions setSeName(String seName) {
        this.seName = seName;
        return this;
    }

    public OssUploadOptions setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }
}
