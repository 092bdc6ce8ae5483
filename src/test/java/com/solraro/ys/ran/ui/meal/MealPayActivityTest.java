/*
 * Covers buying refresh packages in MealPayActivity and viewing them in MealHistoryActivity and
 * MealRecordActivity, against the shared FakeServer's wallet and weal endpoints. Each test takes a
 * new uid from a static counter, registers it on the server and logs in with a new server session,
 * so its balances and package counts start empty. openPay waits for the three package rows, and
 * pay drives the PayWayDialog: submit, pick a way, then submit again.
 */
package com.solraro.ys.ran.ui.meal;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.money.MoneyCashActivity;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Buying a refresh package (balance ways or a cash order), my packages and their uses.
 */
@RunWith(RobolectricTestRunner.class)
public class MealPayActivityTest {
    /**
     * Static and increased in each setUp, giving 41001, 41002 and so on, so no uid is reused
     * within a run.
     */
    private static long nextUid = 41001;
    private final FakeServer server = FakeServer.shared();
    private long uid;

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        uid = nextUid++;
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        server.user.users.put(uid, user);
        // The user entity carries only the uid, while the session token comes from the server so
        // the screens' requests are accepted.
        AppUser.login(server.newSession(uid), new Gson().fromJson("{\"uid\":" + uid + "}", UserEntity.class));
    }

    /**
     * Returns the row's title and description as "title|desc", or null when that position is not
     * laid out.
     */
    static String rowText(RecyclerView recycler, int position) {
        View row = recycler.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.iv_title)).getText() + "|"
                + ((TextView) row.findViewById(R.id.iv_desc)).getText();
    }

    private <T extends Activity> T open(Class<T> cls, int type) {
        // MEAL_TYPE picks the package type the screen works with. The tests use 11, 3 and 2.
        return Robolectric.buildActivity(cls, new Intent().putExtra("MEAL_TYPE", type)).setup().get();
    }

    private MealPayActivity openPay(int type) throws InterruptedException {
        MealPayActivity pay = open(MealPayActivity.class, type);
        RecyclerView recycler = pay.findViewById(R.id.iv_recycler);
        // Three laid-out children mean the adapter is set and the packages are drawn. Types 11 and
        // 2 both rely on three packages.
        await(() -> recycler.getAdapter() != null && recycler.getChildCount() == 3);
        return pay;
    }

    /** Taps submit, then the given way in the pay dialog and its submit. */
    private void pay(MealPayActivity pay, int wayId) throws InterruptedException {
        pay.findViewById(R.id.iv_submit).performClick();
        // The dialog appears only after the submit is handled, so the test waits until the latest
        // dialog is a showing PayWayDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayWayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(wayId).performClick();
        dialog.findViewById(R.id.iv_submit).performClick();
    }

    @Test
    public void buyingWithBalanceRaisesMyPackagesAndClosesOnThePaidEvent() throws Exception {
        // 1000 goes into the user wallet. The 4元 package takes 400, leaving 600, so wallet amounts
        // run 100 to each 元 of shown price.
        server.wallet.credit(uid, Wallet.USER, 1000);
        MealPayActivity pay = openPay(11);
        // The first package is selected at the start with price 1, and tapping row 1 changes the
        // price to 4.
        assertEquals("1", ((TextView) pay.findViewById(R.id.iv_price)).getText().toString());
        RecyclerView recycler = pay.findViewById(R.id.iv_recycler);
        assertEquals("标准包 50次|4元", rowText(recycler, 1));
        recycler.getChildAt(1).performClick();
        assertEquals("4", ((TextView) pay.findViewById(R.id.iv_price)).getText().toString());

        pay(pay, R.id.iv_user);
        // Paying from the balance finishes the screen with RESULT_OK and gives type 11 its 50
        // uses.
        await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(50, server.weal.balance(uid, 11));
        assertEquals(600, server.wallet.balance(uid, Wallet.USER));

        // The history lists 2 items, and the package just bought comes first, labelled +50次.
        pay.findViewById(R.id.iv_history).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(MealHistoryActivity.class.getName(), next.getComponent().getClassName());
        MealHistoryActivity history = Robolectric.buildActivity(MealHistoryActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.iv_recycler);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(rowText(list, 0).startsWith("标准包 +50次|4元"));
    }

    @Test
    public void anEmptyPackageListShowsNoPackages() throws Exception {
        // Map.put returns the previous list, which finally puts back so later tests still see the
        // type 3 packages.
        List<Map<String, Object>> onSale = server.weal.packages.put(3, new ArrayList<>());
        try {
            MealPayActivity pay = open(MealPayActivity.class, 3);
            RecyclerView recycler = pay.findViewById(R.id.iv_recycler);
            await(() -> recycler.getAdapter() != null);
            assertEquals(0, recycler.getAdapter().getItemCount());
        } finally {
            server.weal.packages.put(3, onSale);
        }
    }

    @Test
    public void aCashOrderOpensTheCashScreenAndAShortBalanceIsRefused() throws Exception {
        // A cash order for type 2's first package, amount 100, stores a server order keyed by the
        // ID extra given to MoneyCashActivity. No uses are granted and the screen stays open.
        MealPayActivity pay = openPay(2);
        pay(pay, R.id.iv_cash);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent cash = shadowOf(pay).getNextStartedActivity();
        assertEquals(MoneyCashActivity.class.getName(), cash.getComponent().getClassName());
        Map<String, Object> order = server.wallet.cashOrders.get(cash.getStringExtra("ID"));
        assertEquals(uid, order.get("uid"));
        assertEquals(100L, order.get("amount"));
        assertEquals("套餐:体验包", order.get("what"));
        assertFalse(pay.isFinishing());
        assertEquals(0, server.weal.balance(uid, 2));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Paying with coins on an empty coin balance is refused with a toast, and the count stays
        // 0.
        pay(pay, R.id.iv_coin);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, server.weal.balance(uid, 2));
    }

    @Test
    public void recordListsThePackageUsesPageByPage() throws Exception {
        List<Map<String, Object>> uses = new ArrayList<>();
        // Builds uses 25 down to 1. Only the first, 刷新第25次, is type 3, so the type 11 record shows
        // the other 24, starting at 刷新第24次.
        for (int i = 25; i > 0; i--) {
            Map<String, Object> use = new HashMap<>();
            use.put("type", i == 25 ? 3 : 11);
            use.put("useDesc", "刷新第" + i + "次");
            use.put("useNum", 1);
            use.put("useTime", 0L);
            uses.add(use);
        }
        server.weal.uses.put(uid, uses);
        MealHistoryActivity history = open(MealHistoryActivity.class, 11);
        // The third bar child opens the records screen and must be visible for type 11.
        View records = ((ViewGroup) history.findViewById(R.id.iv_bar)).getChildAt(2);
        assertEquals(View.VISIBLE, records.getVisibility());
        records.performClick();
        MealRecordActivity record = Robolectric.buildActivity(MealRecordActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView list = record.findViewById(R.id.iv_recycler);
        // The adapter counts one item beyond the loaded uses: 21 for the first 20, and 25 once all
        // 24 are in.
        await(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("刷新第24次 -1|", rowText(list, 0));
        // Scrolling to position 20, the end of the first page, loads the next page.
        list.scrollToPosition(20);
        await(() -> list.getAdapter().getItemCount() == 25);
        // Scrolling to the end lays out row 23, since rowText gives null for rows not laid out.
        list.scrollToPosition(24);
        ShadowLooper.idleMainLooper();
        assertEquals("刷新第1次 -1|", rowText(list, 23));
    }
}
