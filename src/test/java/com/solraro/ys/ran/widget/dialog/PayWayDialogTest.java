/*
 * Shows PayWayDialog inside a Robolectric activity against the shared FakeServer and checks what
 * it renders and reports. setUp points the API domain at the fake server, registers a user there
 * and logs AppUser in with a fresh session, so payShow can fetch that user's balance. One test
 * credits the wallet and checks the balance label, the default selection and the pay type passed
 * on submit. The other logs in with a session the server does not know and expects only a login
 * toast.
 */
package com.solraro.ys.ran.widget.dialog;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BasePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * PayWayDialog: the enabled ways with the balances the server holds, the first one selected
 * unless the caller set one, the chosen pay type handed to the listener; no dialog without a
 * session. Each caller's ways and codes are tested with its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWayDialogTest {
    private static final long UID = 30001L;
    private final FakeServer server = FakeServer.shared();
    /**
     * Last pay type the listener received, -1 while none; the array lets the lambda write it.
     */
    private final int[] chosen = {-1};
    private BasePresenter presenter;
    private Activity activity;

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        Map<String, Object> user = new HashMap<>();
        user.put("uid", UID);
        server.user.users.put(UID, user);
        // The session comes from the fake server for UID, so requests made with it are answered as
        // that user.
        AppUser.login(server.newSession(UID), new Gson().fromJson("{\"uid\":" + UID + "}", UserEntity.class));
        presenter = new BasePresenter();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    private PayWayDialog dialog() {
        return new PayWayDialog(activity).setTitle("购买支付").setPrice(450)
                .setChoosePayListener(payType -> chosen[0] = payType);
    }

    private static boolean shown(PayWayDialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsBalancesAndHandsOnTheTappedWay() throws Exception {
        // A credit of 1250 shows as ¥12.5, so amounts are in hundredths of a yuan: 1250 / 100 =
        // 12.5.
        server.wallet.credit(UID, Wallet.USER, 1250);
        PayWayDialog dialog = dialog().setEnableCoin(true);
        dialog.payShow(presenter);
        // The dialog appears only after an asynchronous step, so the test waits for isShowing
        // rather than asserting at once.
        await(dialog::isShowing);
        // With no way preset by the caller, the first way, the balance, starts selected.
        assertTrue(dialog.findViewById(R.id.iv_user).isSelected());
        assertEquals("余额支付（¥12.5）", ((TextView) dialog.findViewById(R.id.iv_user)).getText().toString());
        // The cash way was not enabled on this dialog, so it is hidden.
        assertFalse(shown(dialog, R.id.iv_cash));
        // Tapping another way clears the earlier selection, and submit then reports that way's
        // constant.
        dialog.findViewById(R.id.iv_coin).performClick();
        assertFalse(dialog.findViewById(R.id.iv_user).isSelected());
        dialog.findViewById(R.id.iv_submit).performClick();
        assertEquals(PayWayDialog.PAY_COIN, chosen[0]);
    }

    @Test
    public void noSessionShowsNothing() throws Exception {
        // A token the fake server does not hold, so payShow must toast instead of showing.
        AppUser.login("expired", new UserEntity());
        PayWayDialog dialog = dialog();
        dialog.payShow(presenter);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // No other dialog was shown either.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
