/*
 * Opens shopping pages through the AlibcTrade SDK. init starts the SDK asynchronously and isInit
 * records success; startLogin opens any URL and toGood opens an item's detail page, both with the
 * same pid. Called before that success, either one only starts init and returns, so the caller has
 * to try again after the callback fires.
 */
package com.solraro.ys.ran.communication;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.AlibcTradeBiz;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

public class TaobaoManger {
    /**
     * Set to true only in the async success callback and never reset, so after a failed init every
     * open call starts init again.
     */
    private static boolean isInit = false;

    /**
     * synchronized only serialises calls to this method; the SDK callback can arrive after it
     * returns, so isInit may still be false right after.
     */
    public synchronized static void init(Application application) {
        try {
            // Debug logging is enabled in both the common and business layers only when AppConfig
            // reports a debug build.
            if (AppConfig.getIsDebug()) {
                AlibcTradeCommon.turnOnDebug();
                AlibcTradeBiz.turnOnDebug();
            }

            AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
                @Override
                public void onSuccess() {
                    isInit = true;
                    MyUtil.log("wzpdd", "淘宝初始化成功");
                }

                @Override
                public void onFailure(int code, String msg) {
                    MyUtil.log("wzpdd", "淘宝初始化失败code:" + code + "msg:" + msg);
                }
            });
        } catch (Exception e) {
            MyUtil.log("wzpdd", "淘宝初始化失败1" + e.getMessage());
        }

    }

    public static void startLogin(Activity activity, String url, OnAuthorListener listener) {
        if (!isInit) {
            // The URL is not opened on this call; the user has to trigger it again once init has
            // succeeded.
            init(MyUtil.getApplication());
            return;
        }
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Auto lets the SDK choose between the native client and a web page; the fail mode below
        // sends a failed native jump to H5.
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        //设置跳出拼或者跳出淘宝失败时的回调标识
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        HashMap<String, String> trackParam = new HashMap<>();
        // Only failure reaches the caller, through listener.error when a listener is given;
        // onTradeSuccess is empty, so listener.success is never called here.
        AlibcTrade.openByUrl(activity, "", url, null,
                new WebViewClient(),
                new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (null != listener) {
                            listener.error();
                        }

                    }
                });

    }

    public static void toGood(Activity activity, String itemid) {
        if (!isInit) {
            init(MyUtil.getApplication());
            return;
        }
        AlibcDetailPage alibcBasePage = new AlibcDetailPage(itemid);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(null);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        // Unlike startLogin, this path also sets an adzone id and passes the taoke app key in the
        // extra params.
        alibcTaokeParams.setAdzoneid("YOUR_TAOKE_ADZONE_ID");
        Map<String, String> params = new HashMap<>();
        params.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
        alibcTaokeParams.setExtraParams(params);
        HashMap<String, String> trackParam = new HashMap<>();
// 开始商品详情
        AlibcTrade.openByBizCode(activity, alibcBasePage, null, new WebViewClient(), new WebChromeClient(), "detail",
                alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are only logged; toGood takes no listener to report them.
                        MyUtil.log("wzpdd:失败", msg);
                    }
                });
    }

    /**
     * Callback for startLogin; only error is invoked in this file.
     */
    public interface OnAuthorListener {
        void success();

        void error();
    }
}
