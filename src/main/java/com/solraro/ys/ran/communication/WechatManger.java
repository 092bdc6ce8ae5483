package com.solraro.ys.ran.communication;

import android.content.Context;
import android.graphics.Bitmap;

import com.solraro.ys.ran.config.ConfigDom;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat OpenSDK, registered with the app's WeChat app
 * id: scene 0 a chat, 1 Moments; the code goes with the request as its transaction.
 */
public class WechatManger {
    /**
     * Goes with a share as its transaction, so the answer can be matched to the reward-detail
     * share.
     */
    public static final int WECHAT_CODE_REWARD_DETAIL = 1;

    public static void sendWeb(int scene, String url, String title, String desc, Bitmap thumb, int code) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The code travels as text; for example, WECHAT_CODE_REWARD_DETAIL becomes "1".
        req.transaction = String.valueOf(code);
        req.message = message;
        req.scene = scene;
        Context context = MyUtil.getContext();
        // The API is created and registered anew for every share, on the context from MyUtil,
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ConfigDom.getWechatAppId(), true);
        api.registerApp(ConfigDom.getWechatAppId());
        // The SDK refuses the request when WeChat is not installed.
        if (!api.sendReq(req) && !api.isWXAppInstalled()) {
            ToastUtil.show(context, "您还没有安装微信");
        }
    }
}
