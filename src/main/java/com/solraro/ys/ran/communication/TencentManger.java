/*
 * Each share builds a Bundle of QQ SDK parameters and passes it to a Tencent instance made from
 * the app's QQ app id and the activity's application context. The listener receives the SDK's
 * result. A QQ share carries a single image URL, while a QQ空间 share is an image-and-text share
 * with a list of image URLs.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.solraro.ys.ran.config.ConfigDom;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a web link to QQ or QQ空间 through the QQ SDK, with the app's QQ app id.
 */
public class TencentManger {
    private static Tencent getTencent(Activity activity) {
        // A new instance is made for each call, and nothing is cached between shares.
        return Tencent.createInstance(ConfigDom.getTencentAppId(), activity.getApplicationContext());
    }

    public static void shareQQ(String url, String title, String summary, String imageUrl, Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        getTencent(activity).shareToQQ(activity, params, listener);
    }

    public static void shareToQzone(String url, String title, String summary, String imageUrl, Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        // QQ空间 takes the QQ key names for url, title and summary, read through QzoneShare's
        // constants.
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        ArrayList<String> images = new ArrayList<>();
        // A null or empty imageUrl leaves the list empty instead of adding a blank entry.
        if (!TextUtils.isEmpty(imageUrl)) {
            images.add(imageUrl);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        getTencent(activity).shareToQzone(activity, params, listener);
    }
}
