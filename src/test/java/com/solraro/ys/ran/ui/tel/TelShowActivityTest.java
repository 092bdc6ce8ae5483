/*
 * Drives the bound-phone screen and the change-without-old-phone screen opened from it, under
 * Robolectric against the Session fake server. setUp gives each test a signed-in user whose stored
 * mobile is OLD. The first test checks the shown number, the intent the submit button starts, and
 * the refusal when the user has no real-name data. The second test adds identity data, opens the
 * change screen and pushes one bad input at a time through it before a full correct submission. It
 * then checks that the server-side number changed and that the first screen shows it after a pause
 * and resume.
 */
package com.solraro.ys.ran.ui.tel;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.open;
import static com.solraro.ys.ran.ui.relation.Session.route;
import static com.solraro.ys.ran.ui.relation.Session.server;
import static com.solraro.ys.ran.ui.relation.Session.signIn;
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
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.relation.Session;
import com.solraro.ys.ran.ui.security.SecurityTelActivity;
import com.solraro.ys.ran.widget.ImageCodeView;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The bound phone by its route, and its two ways to change it; the change without the old
 * phone, opened from there, refuses a bad number, a wrong SMS code, a wrong image code and a wrong ID number, and
 * succeeds with the codes the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TelShowActivityTest {
    /**
     * ME is the user id shared by setUp and both tests.
     */
    private static final long ME = 37000;
    /**
     * OLD is the number bound before each test and NEW the number a successful change must store.
     */
    private static final String OLD = "13900000002", NEW = "13700000003";
    private static final String CARD = "110101199003071233";
    /**
     * The user map that user() returns; tests add fields to it before signIn and read userMobile
     * from it to see what the server holds.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() {
        // Reset runs before the user is created, so the user and sign-in below are built on
        // whatever state reset leaves, not on state from another test.
        Session.reset();
        me = user(ME, "阿橘");
        me.put("userMobile", OLD);
        // userMobile must be in place before this call, just as the second test calls signIn again
        // after adding identity fields.
        signIn(ME);
    }

    @Test
    public void showsThePhoneAndOpensTheChanges() throws Exception {
        TelShowActivity tel = route("tel.TelShowActivity");
        // text() looks up R.id.iv_phone under the activity's content view; the expected label is
        // the fixed prefix followed by OLD.
        assertEquals("绑定的手机号:" + OLD, text(tel.findViewById(android.R.id.content), R.id.iv_phone));
        tel.findViewById(R.id.iv_submit).performClick();
        // The intent recorded by the submit click; a missing intent would fail on getComponent().
        Intent change = shadowOf(tel).getNextStartedActivity();
        assertEquals(SecurityTelActivity.class.getName(), change.getComponent().getClassName());
        // The default of 0 means the assertion fails if the extra is absent.
        assertEquals(1, change.getIntExtra("securityKey", 0));

        tel.findViewById(R.id.iv_no_phone).performClick();
        // This user has no identityId or realName, so the no-phone button only shows the toast,
        // and the null check below confirms it starts nothing.
        assertEquals("未实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tel).getNextStartedActivity());
    }

    /**
     * Replaces the text of the EditText with the given id on the change screen.
     */
    private static void fill(TelNoPhoneChangeActivity change, int id, String text) {
        ((EditText) change.findViewById(id)).setText(text);
    }

    /** Fills the form with the server's image code and submits it; the image code is good once. */
    private static void submit(TelNoPhoneChangeActivity change, String sms, String card) throws InterruptedException {
        ImageCodeView image = change.findViewById(R.id.user_img_code);
        // Runs main-looper work due within the next second before the tap, as the tests do before
        // clicks that follow earlier ones.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        image.performClick();
        // The click asks for a new image code; the wait ends once the server has recorded an
        // answer under the view's current code key.
        await(() -> server.relation.imageCodes.containsKey(image.getCode()));
        // The answer the server stored for that key goes into the image-code field, so only the
        // SMS code and ID number can be wrong.
        fill(change, R.id.user_code_edit, server.relation.imageCodes.get(image.getCode()));
        fill(change, R.id.user_input_yzm, sms);
        fill(change, R.id.user_identify, card);
        change.findViewById(R.id.user_submit).performClick();
    }

    @Test
    public void changeChecksEveryCodeAndTheIdentity() throws Exception {
        // Identity fields go onto the server user before the second signIn, so the no-phone path
        // is allowed this time.
        me.put("identityId", CARD);
        me.put("realName", "张三");
        signIn(ME);
        TelShowActivity tel = route("tel.TelShowActivity");
        tel.findViewById(R.id.iv_no_phone).performClick();
        TelNoPhoneChangeActivity change = open(shadowOf(tel).getNextStartedActivity());
        ImageCodeView image = change.findViewById(R.id.user_img_code);
        // Waits for the image code the screen fetches when it opens.
        await(() -> server.relation.imageCodes.containsKey(image.getCode()));

        // A seven-digit number; the send click must set an error on the field and never reach the
        // server, which the missing sms entry confirms.
        fill(change, R.id.user_phone, "1380013");
        change.findViewById(R.id.iv_send_yzm).performClick();
        assertEquals("请输入正确手机号", ((EditText) change.findViewById(R.id.user_phone)).getError().toString());
        assertFalse(server.user.sms.containsKey("1380013"));

        fill(change, R.id.user_phone, NEW);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        change.findViewById(R.id.iv_send_yzm).performClick();
        // The toast confirms the server got the request; the send button then stays disabled.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.findViewById(R.id.iv_send_yzm).isEnabled());
        // The SMS code the fake server issued for NEW, used for the correct submissions below.
        String sms = server.user.sms.get(NEW);
        fill(change, R.id.user_name, "张三");

        // Picks a code that differs from the issued one: if the server sent "000000" it uses
        // "111111", otherwise "000000".
        submit(change, sms.equals("000000") ? "111111" : "000000", CARD);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Correct SMS code with a different ID number, so only the identity check can fail.
        submit(change, sms, "440304198510205613");
        await(() -> "姓名或身份证号与实名信息不符".equals(ShadowToast.getTextOfLatestToast()));
        // Only the image-code field is overwritten and the form is resent without submit(), so no
        // new image code is fetched and only that code is wrong.
        fill(change, R.id.user_code_edit, "abcd");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        change.findViewById(R.id.user_submit).performClick();
        await(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Three refused submissions must leave the stored number unchanged.
        assertEquals(OLD, me.get("userMobile"));

        // A fresh image code, the issued SMS code and the matching ID number; this is the
        // submission that must succeed.
        submit(change, sms, CARD);
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        assertEquals(NEW, me.get("userMobile"));
        Dialog done = ShadowDialog.getLatestDialog();
        // Session.find searches the dialog's view tree for the given text.
        assertNotNull(Session.find(done.getWindow().getDecorView(), "修改成功"));
        Session.find(done.getWindow().getDecorView(), "确定").performClick();
        // Runs the work the dialog's button posted, after which the change screen must be
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(change.isFinishing());
        // The pause and resume make the first screen show the number again, now NEW.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(tel);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tel);
        assertEquals("绑定的手机号:" + NEW, text(tel.findViewById(android.R.id.content), R.id.iv_phone));
    }
}
