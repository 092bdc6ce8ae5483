package com.solraro.ys.ran.custom.permiss;

/**
 * How a permission request through PermissionUtils ended.
 */
public interface RequestListener {
    void onSuccess();

    void onFailed();
}
