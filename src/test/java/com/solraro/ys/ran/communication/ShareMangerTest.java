/*
 * Logs in user UID, opens SpreadActivity and waits until it shows the server's invitation code. It
 * then taps a share icon and picks an entry from the dialog by its label. WeChat requests are
 * caught by ShadowWXAPIFactory: that shadow builds the real API through a direct reflector call
 * and wraps it in a proxy. The proxy records each sendReq argument and the app id before passing
 * the call on. QQ shares are read from Tencent.shares. setUp clears these static lists and sets
 * both app ids before each test, because static state outlives a single test.
 */
package com.solraro.ys.ran.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.SpreadEndpoints;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.config.ConfigDom;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.relation.Session;
import com.solraro.ys.ran.ui.spread.SpreadActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares: the referral screen's WeChat Moments item hands its request to the WeChat OpenSDK
 * (seen on its way into the SDK's IWXAPI.sendReq, which then refuses it: WeChat is not installed
 * here, and the user is told so),
 * and its QQ and QQ空间 items reach the QQ SDK as two different requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareMangerTest.ShadowWXAPIFactory.class)
public class ShareMangerTest {
    private static final long UID = 20701;
    private final FakeServer server = FakeServer.shared();
    /**
     * Field initializers run in declaration order, so server is already set when the invite URL
     * for UID is read here.
     */
    private final String URL = server.spread.url(UID);

    /**
     * The SDK's own IWXAPI, seen through a proxy that records each request handed to sendReq (and
     * the app id the API was made with) before the SDK itself takes it.
     */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXAPIFactory {
        /**
         * These lists are static because the shadow method is static. Each sendReq call appends to
         * both, so a request and its app id share an index.
         */
        static final List<BaseReq> sent = new ArrayList<>();
        static final List<String> appIds = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // @Direct runs WXAPIFactory's own createWXAPI instead of this shadow, so the call does
            // not recurse back into it.
            IWXAPI api = reflector(FactoryReflector.class).createWXAPI(context, appId, checkSignature);
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) {
                            sent.add((BaseReq) args[0]);
                            appIds.add(appId);
                        }
                        // Every call, sendReq included, is forwarded to the SDK's object and its
                        // return value passed back. The app therefore still gets the SDK's
                        // refusal, which leads to the toast asserted below.
                        return method.invoke(api, args);
                    });
        }
    }

    @ForType(WXAPIFactory.class)
    interface FactoryReflector {
        @Static
        @Direct
        IWXAPI createWXAPI(Context context, String appId, boolean checkSignature);
    }

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        // Known app ids are set so the tests can check which id reached each SDK.
        ConfigDom.setWechatAppId("wx7010");
        ConfigDom.setTencentAppId("1107010");
        ShadowWXAPIFactory.sent.clear();
        ShadowWXAPIFactory.appIds.clear();
        Tencent.shares.clear();
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
    }

    /** The referral screen with its detail (the invite URL) shown once the server answered. */
    private SpreadActivity openSpread() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait.
        SpreadActivity spread = Robolectric.buildActivity(SpreadActivity.class, new Intent()).setup().get();
        TextView code = spread.findViewById(R.id.iv_invitation_code);
        // The code appears once the server's detail has been shown, and the invite URL comes from
        // that same detail. After this point, shares carry URL.
        Session.await(() -> SpreadEndpoints.code(UID).contentEquals(code.getText()));
        return spread;
    }

    /**
     * Clicks the share icon, then finds the view labelled name in the latest dialog and clicks it.
     * The latest dialog is the one this click opened.
     */
    private static void tap(SpreadActivity spread, int item, String name) {
        spread.findViewById(item).performClick();
        View found = Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        found.performClick();
    }


    @Test
    public void momentsTapHandsSceneOneAndTheInviteUrlToWechat() throws Exception {
        SpreadActivity spread = openSpread();
        tap(spread, R.id.iv_wechat, "朋友圈");
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(0);
        // WXSceneTimeline is the Moments scene, which distinguishes this request from a chat
        // share.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(URL, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(spread.getString(R.string.share_title), req.message.title);
        // A non-empty thumbnail means image bytes were attached to the request.
        assertTrue(req.message.thumbData.length > 0);
        // The transaction field carries the reward-detail request code as a string.
        assertEquals(String.valueOf(WechatManger.WECHAT_CODE_REWARD_DETAIL), req.transaction);
        assertEquals("wx7010", ShadowWXAPIFactory.appIds.get(0));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAndQzoneTapsAreTwoRequestsWithTheInviteLink() throws Exception {
        SpreadActivity spread = openSpread();
        // Each tap opens a new dialog, so the second lookup finds "QQ空间" in the newer dialog.
        tap(spread, R.id.iv_qq, "QQ");
        tap(spread, R.id.iv_qq, "QQ空间");
        // Exactly two shares are expected, in tap order: the QQ share first, then the Qzone share.
        assertEquals(2, Tencent.shares.size());
        Tencent.Share qq = Tencent.shares.get(0), qzone = Tencent.shares.get(1);
        assertEquals("shareToQQ", qq.kind);
        assertEquals("shareToQzone", qzone.kind);
        for (Tencent.Share share : Tencent.shares) {
            assertEquals("1107010", share.appId);
            assertEquals(URL, share.params.getString("targetUrl"));
            assertEquals(spread.getString(R.string.share_desc), share.params.getString("summary"));
        }
    }
}
