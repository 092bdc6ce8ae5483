package com.solraro.ys.ran.communication;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.utils.MyUtil;

/**
 * Shares a web link to WeChat (scene 0 a chat, 1 Moments) through WeChat's own share screen.
 */
public class WechatManger {
    public static final int WECHAT_CODE_REWARD_DETAIL = 1;
    static final String PACKAGE = "com.tencent.mm";

    public static void sendWeb(int scene, String url, String title, String desc, Bitmap thumb, int code) {
        share(PACKAGE, "微信", title, desc, url);
    }

    static void share(String pkg, String appName, String title, String desc, String url) {
        Context context = MyUtil.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, "尚未安装" + appName);
        }
    }
}
