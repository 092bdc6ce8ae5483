package com.solraro.ys.ran.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.custom.permiss.FakeFragment;
import com.solraro.ys.ran.ui.deal.DealActivity;
import com.solraro.ys.ran.utils.FileUtils;
import com.solraro.ys.ran.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.security.Permission;
import java.util.function.BooleanSupplier;

/**
 * B1: the launch screen. The integrity check ends the process; everything after it is tried
 * behind the check, where the raw file's digest is taken to match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.BehindTheCheck.class, instrumentedPackages = "com.solraro.ys.ran.utils.Md5Util")
public class SplashActivityTest {
    private static boolean behind = true;
    private final FakeServer server = FakeServer.shared();
    private final File splash = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash");

    /** Behind the check: the raw file's digest is the one the check expects. */
    @Implements(Md5Util.class)
    public static class BehindTheCheck {
        @Implementation
        protected static String encode(InputStream in) {
            return behind ? AppConfig.getCerMd5() : Md5Util.class.getName();
        }
    }

    @Before
    public void setUp() {
        behind = true;
        AppConfig.setApiDomain(server.baseUrl());
        AppConfig.setImageDomain(server.baseUrl());
        server.app.versionCode = 1;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next screen the activity opened, past the system's permission requests. */
    private static String next(SplashActivity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void integrityCheckEndsTheProcess() {
        behind = false;
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        Throwable ended = null;
        try {
            start();
        } catch (Throwable e) {
            ended = e;
        } finally {
            System.setSecurityManager(before);
        }
        while (ended != null && !(ended instanceof SecurityException)) {
            ended = ended.getCause();
        }
        assertEquals("exit 0", ended.getMessage());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void appInfoSavesTheLaunchImageOncePerTimeStamp() throws Exception {
        server.app.launchTime = System.nanoTime();
        File image = new File(splash, "launch.jpg");
        File time = new File(splash, "lastTime.txt");
        start();
        await(() -> String.valueOf(server.app.launchTime).equals(FileUtils.fileToString(time)));
        assertTrue(image.length() > 0);

        image.delete();
        SplashActivity again = start();
        await(() -> ReflectionHelpers.<Boolean>getField(again, "isResult"));
        Thread.sleep(300);
        assertFalse(image.exists());

        server.app.launchTime++;
        start();
        await(() -> String.valueOf(server.app.launchTime).equals(FileUtils.fileToString(time)) && image.exists());
    }

    @Test
    public void agreementLinksRefuseAndAgree() {
        SplashActivity first = start();
        TextView content = (TextView) inDialog("欢迎使用然猫");
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(content);
        Intent rule = shadowOf(first).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), rule.getComponent().getClassName());
        DealActivity page = Robolectric.buildActivity(DealActivity.class, rule).setup().get();
        assertEquals(server.baseUrl() + "common/getRuleHtml?ruleName=privacy_agreement",
                shadowOf((WebView) page.findViewById(R.id.iv_web)).getLastLoadedUrl());
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.iv_title)).getText().toString());
        inDialog("拒绝").performClick();
        assertTrue(first.isFinishing());
        assertFalse(AppCacheInfo.getAppMark());

        SplashActivity second = start();
        inDialog("同意").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppCacheInfo.getAppMark());
        assertTrue(inDialog("获取权限提示") != null);
        assertFalse(second.isFinishing());
    }

    @Test
    public void deniedPermissionAsksAgainAndGrantedGoesOn() throws Exception {
        AppCacheInfo.setAppMark();
        SplashActivity activity = start();
        Dialog asked = ShadowDialog.getLatestDialog();
        inDialog("确定").performClick();
        String[] wanted = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        FakeFragment fragment = (FakeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SplashActivity.class.getName());
        fragment.onRequestPermissionsResult(0, wanted, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(inDialog("获取权限提示") != null);
        assertNull(next(activity));

        grant();
        inDialog("确定").performClick();
        FakeFragment again = (FakeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SplashActivity.class.getName());
        again.onRequestPermissionsResult(0, wanted, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> activity.isFinishing());
        assertEquals(AdActivity.class.getName(), next(activity));
    }

    @Test
    public void noAppInfoSkipsTheUpdateAndNewerVersionAsks() throws Exception {
        AppCacheInfo.setAppMark();
        grant();
        server.app.versionCode = 99;
        server.stop();
        SplashActivity offline;
        try {
            offline = start();
            await(offline::isFinishing);
        } finally {
            server.restart();
        }
        assertEquals(AdActivity.class.getName(), next(offline));

        SplashActivity online = start();
        await(() -> inDialog("发现新版本") != null);
        assertFalse(online.isFinishing());
        inDialog("以后再说").performClick();
        assertTrue(online.isFinishing());
        assertEquals(AdActivity.class.getName(), next(online));
    }
}
