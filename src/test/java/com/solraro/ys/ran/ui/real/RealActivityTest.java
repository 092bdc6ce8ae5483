/*
 * Drives RealActivity, opened by its route, as a signed-in user whose server data each test sets,
 * and checks where the identity entry leads. setUp registers ME with a mobile number and FRIEND
 * without one, then signs ME in. The conditions helper taps the entry and waits for the
 * ConditionDialog. The first test changes the server's friend list and the static
 * SecurityTelActivity.isIdentityPhone between taps on the same open screen, so each dialog shows
 * the state at the moment it opens. tearDown puts the static flag back.
 */
package com.solraro.ys.ran.ui.real;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.route;
import static com.solraro.ys.ran.ui.relation.Session.server;
import static com.solraro.ys.ran.ui.relation.Session.signIn;
import static com.solraro.ys.ran.ui.relation.Session.started;
import static com.solraro.ys.ran.ui.relation.Session.text;
import static com.solraro.ys.ran.ui.relation.Session.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.relation.Session;
import com.solraro.ys.ran.ui.security.SecurityTelActivity;
import com.solraro.ys.ran.widget.dialog.ConditionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The real-name entry by its route shows the conditions; unmet ones hold it, met ones go on
 * to phone verification (securityKey 5), or to the identity page once the phone is verified.
 */
@RunWith(RobolectricTestRunner.class)
public class RealActivityTest {
    private static final long ME = 36000, FRIEND = 36001;

    @Before
    public void setUp() {
        Session.reset();
        // Only ME gets userMobile, which is what makes the phone condition read as met in the
        // first test.
        user(ME, "阿橘").put("userMobile", "13900000001");
        user(FRIEND, "小白");
        signIn(ME);
    }

    @After
    public void tearDown() {
        // isIdentityPhone is static, so a true left by conditionsHoldTheStepUntilMet would
        // otherwise carry into later tests in the same process.
        SecurityTelActivity.isIdentityPhone = false;
    }

    private static Dialog conditions(RealActivity real) throws InterruptedException {
        // Runs pending main-thread work, including posts delayed up to one second, before the tap.
        // The helper is called three times on the same view.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        real.findViewById(R.id.iv_identity).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ConditionDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void conditionsHoldTheStepUntilMet() throws Exception {
        RealActivity real = route("real.RealActivity");
        assertNotNull(Session.find(real.findViewById(R.id.iv_identity), "未实名认证"));
        Dialog dialog = conditions(real);
        View root = dialog.getWindow().getDecorView();
        assertNotNull(Session.find(root, "绑定手机号  已满足"));
        // FRIEND is not yet in ME's friend list, so this condition fails and the OK button stays
        // disabled.
        assertNotNull(Session.find(root, "至少有1位好友  未满足"));
        assertFalse(dialog.findViewById(R.id.dg_ok).isEnabled());
        dialog.findViewById(R.id.dg_ok).performClick();
        // started pops the next started intent, so null here means the tap on the disabled button
        // launched nothing.
        assertNull(started(real));
        dialog.dismiss();

        // The friend is added on the server only. The next dialog shows both conditions met, so
        // the conditions are read afresh each time the dialog opens.
        server.relation.friendsOf(ME).add(FRIEND);
        Dialog met = conditions(real);
        assertEquals("去认证", text(met.getWindow().getDecorView(), R.id.dg_ok));
        met.findViewById(R.id.dg_ok).performClick();
        Intent verify = shadowOf(real).getNextStartedActivity();
        assertEquals(SecurityTelActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(5, verify.getIntExtra("securityKey", 0));

        // Once the phone is verified, the same button skips phone verification and goes to
        // RealIdentityActivity.
        SecurityTelActivity.isIdentityPhone = true;
        conditions(real).findViewById(R.id.dg_ok).performClick();
        assertEquals(RealIdentityActivity.class.getName(), started(real));
    }

    @Test
    public void verifiedUserSeesTheIdentity() throws Exception {
        // signIn copies the server's user map when it is called. setUp's earlier sign-in therefore
        // lacks identityId, and ME is signed in again to carry it.
        server.user.users.get(ME).put("identityId", "110101199003071233");
        signIn(ME);
        RealActivity real = route("real.RealActivity");
        assertNotNull(Session.find(real.findViewById(R.id.iv_identity), "110101199003071233"));
        // For a verified user the tap starts RealIdentityActivity directly, and no conditions
        // dialog is waited for.
        real.findViewById(R.id.iv_identity).performClick();
        assertEquals(RealIdentityActivity.class.getName(), started(real));
    }
}
