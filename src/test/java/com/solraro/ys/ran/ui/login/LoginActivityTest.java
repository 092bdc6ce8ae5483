/*
 * Runs the SMS login flow end to end against the shared FakeServer. ActivityUtil.toLogin starts
 * LoginActivity for a result, and the test replays that intent into a real LoginActivity. It then
 * asks for a code, submits a wrong one and finally the right one. The code is read back from the
 * server's sms map, so the test never has to know how codes are made.
 */
package com.solraro.ys.ran.ui.login;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.utils.ActivityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * ActivityUtil.toLogin opens the login screen; a wrong SMS code fails, the right one signs in
 * and returns RESULT_OK to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * One FakeServer is shared by the tests, and its base URL becomes the API domain before each
     * test.
     */
    private final FakeServer server = FakeServer.shared();
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        // Logging out first makes the final isIsLogin check meaningful, since a user left signed
        // in would already pass it.
        AppUser.logout();
    }

    @Test
    public void wrongCodeFailsAndRightCodeSignsIn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 103 is only the request code. The test checks just which screen was started for the
        // result.
        ActivityUtil.toLogin(caller, 103);
        android.content.Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is reused, so LoginActivity gets the same extras the caller's request
        // carried.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.iv_phone)).setText(PHONE);
        login.findViewById(R.id.iv_send).performClick();
        // The wait needs both a stored code for this phone on the server and the sent toast. After
        // that, the send button stays disabled.
        await(() -> server.user.sms.containsKey(PHONE) && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.findViewById(R.id.iv_send).isEnabled());

        String code = server.user.sms.get(PHONE);
        ((EditText) login.findViewById(R.id.iv_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.iv_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppUser.isIsLogin());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.iv_code)).setText(code);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        login.findViewById(R.id.iv_login).performClick();
        // A correct code finishes the screen with RESULT_OK. The signed-in mobile number and a
        // server user record then match the phone.
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppUser.isIsLogin());
        assertEquals(PHONE, AppUser.getUserEntity().getUserMobile());
        assertNotNull(server.user.users.get(AppUser.getUserEntity().getUid()));
    }
}
