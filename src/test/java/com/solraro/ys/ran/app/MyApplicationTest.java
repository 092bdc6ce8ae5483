/*
 * Checks what MyApplication's bootstrap leaves behind as run by TestMyApplication. The partner SDK
 * classes' static fields hold the application and the configured keys, and CacheActivity tracks
 * the latest activity through its lifecycle. A second test throws on a fresh thread, logs one line
 * and calls CrashLogger.upLogger, then polls FakeServer's crash reports. The reports are filtered
 * by this instance's hashCode, so reports from other tests or runs do not match. A third test
 * subscribes to EventBus, starts location and inspects the message it receives.
 */
package com.solraro.ys.ran.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.duoyou.task.openapi.DyAdApi;
import com.iBookStar.views.YmConfig;
import com.liuguilin.topflowengine.openapi.TopFlowSDK;
import com.mirinor.ad_lib.util.ConfigStore;
import com.push.sdk.PushClient;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.communication.AmapManger;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.crash.CrashLogger;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.oaid.OaidUtils;
import com.xianwan.sdklibrary.helper.XWAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jfq.wowan.com.myapplication.PlayMeUtil;

/**
 * The application's bootstrap starts the partner SDKs, keeps the screen stack, reports a
 * crash and the last run's log; AmapManger posts its fix as EventBus what 4.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * This is the one server instance shared by all tests, so its crash report list also holds
     * other tests' reports.
     */
    private final FakeServer server = FakeServer.shared();
    /**
     * Holds the messages received by onReceiveEvent, in order of delivery.
     */
    private final List<Message> heard = new ArrayList<>();

    @Subscribe
    public void onReceiveEvent(Message message) {
        // Message.obtain(Message) copies what, arg1 and obj into a new Message. The assertions
        // then read the copy rather than the posted instance.
        heard.add(Message.obtain(message));
    }

    @Test
    public void bootstrapStartsTheSdksAndKeepsTheStack() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertFalse(AppConfig.getIsDebug());
        assertSame(app, PushClient.context);
        assertEquals("YOUR_PUSH_APP_KEY", PushClient.appKey);
        assertEquals("YOUR_YM_APP_ID", YmConfig.appId);
        assertEquals("YOUR_QUWEI_APP_ID", ConfigStore.getAppId(app));
        assertEquals(MdidSdkHelper.oaid, OaidUtils.getDeviceId(app));
        assertEquals("YOUR_TOPFLOW_APP_KEY", TopFlowSDK.appKey);
        assertEquals("YOUR_DUOYOU_APP_ID", DyAdApi.appId);
        assertEquals("YOUR_XIANWAN_APP_ID", XWAdSdk.appId);
        assertEquals(app.getPackageName() + ".fileProvider", PlayMeUtil.provider);

        // A plain Activity with no app code of its own is used, so its entry on the stack has to
        // come from the application's bootstrap.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertSame(screen.get(), CacheActivity.getLastActivity());
        // After destroy, the stack is empty again. This relies on TestMyApplication having emptied
        // the stack before this test's activity was added.
        screen.pause().stop().destroy();
        assertNull(CacheActivity.getLastActivity());
    }

    @Test
    public void crashOnAnotherThreadAndLastRunLogReachTheServer() throws Exception {
        AppConfig.setApiDomain(server.baseUrl());
        // Inside a lambda, hashCode() is the enclosing test instance's, so the message carries the
        // same number that reports() filters on.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom-" + hashCode());
        });
        thread.start();
        // join() returns only after the thread has died with its uncaught exception, so the crash
        // report has been triggered before the log step.
        thread.join();
        // Logging is on only for this one call, so exactly this line is written, and the setting
        // is restored to off afterwards.
        AppConfig.setIsLog(true);
        MyUtil.log("tag", "line-" + hashCode());
        AppConfig.setIsLog(false);
        CrashLogger.upLogger();
        // Polls up to 200 × 20 ms, about 4 s, until both this test's crash report and log report
        // have arrived.
        for (int i = 0; i < 200 && reports().size() < 2; i++) {
            Thread.sleep(20);
        }
        // The reports are joined into one string, so each contains() check passes whichever report
        // holds the text.
        String sent = reports().toString();
        assertTrue(sent.contains("IllegalStateException: boom-" + hashCode()));
        assertTrue(sent.contains("tag: line-" + hashCode()));
    }

    private List<Map<String, String>> reports() {
        List<Map<String, String>> mine = new ArrayList<>();
        // The list is locked while it is read, so no report can be added to it in the middle of
        // the loop.
        synchronized (server.user.crashReports) {
            for (Map<String, String> report : server.user.crashReports) {
                if (report.get("msg").contains(String.valueOf(hashCode()))) {
                    mine.add(report);
                }
            }
        }
        return mine;
    }

    @Test
    public void locationFixIsPostedAsWhatFour() {
        // This instance is unregistered in finally, so a failure cannot leave it subscribed to
        // events from later tests.
        EventBus.getDefault().register(this);
        try {
            AmapManger.startLocation();
            // Idling runs the main-looper work that delivers the posted event to onReceiveEvent.
            ShadowLooper.idleMainLooper();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // heard.get(0) throws if no event was delivered, which fails the test as well.
        assertEquals(4, heard.get(0).what);
        assertEquals(0, heard.get(0).arg1);
        assertEquals("110105", ((AMapLocation) heard.get(0).obj).getAdCode());
    }
}
