/*
 * Drives the merchant's reward screens against the in-process FakeServer and checks both the UI
 * and the server's stored reward and wallet. Every test starts from setUp, which points the app at
 * the server, seeds one reward of 10 at price 150 owned by OWNER, and logs OWNER in. openAdd then
 * runs the path from RewardMyActivity to RewardAddActivity, and payDialog waits for the pay choice
 * that submitting opens. Prices and balances on the server are in hundredths of a yuan, so 150
 * shows as "1.5".
 */
package com.solraro.ys.ran.ui.reward;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.ui.dispute.DisputeTaskMerchantActivity;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * From the merchant's reward screen: add quantity and raise price through the pay
 * choice (the user way hidden), and the tasks taken on the reward opening a task and a complaint.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardMyActivityTest {
    /**
     * The uids and reward id differ from those in the other tests, because all of them write to
     * the same server object.
     */
    private static final long OWNER = 90002, WORKER = 40002, REWARD = 3001;
    /**
     * Taken from FakeServer.shared(), so its state outlives one test and setUp has to clear what
     * would leak.
     */
    private final FakeServer server = FakeServer.shared();
    private Map<String, Object> reward;

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        // Clearing the tasks first keeps the residue counts below from carrying tasks over from an
        // earlier test.
        server.reward.tasks.clear();
        // Keeps the returned map, so the tests read the reward's "total" and "price" straight from
        // the server's copy after a payment.
        reward = server.reward.addReward(REWARD, "关注公众号领红包", 150, OWNER, 10);
        user(WORKER);
        user(OWNER);
        // Logs in as the owner with a session the server issued and a UserEntity that holds only
        // the uid, parsed from a small JSON string.
        AppUser.login(server.newSession(OWNER), new Gson().fromJson("{\"uid\":" + OWNER + "}", UserEntity.class));
    }

    private void user(long uid) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("nickName", "用户" + uid);
        server.user.users.put(uid, user);
    }

    /**
     * Opens the merchant screen for REWARD, taps the given entry and builds the RewardAddActivity
     * that the tap started. It waits until the unit price reads "1.5", so the reward's 150 has
     * loaded before any amount is checked.
     */
    private RewardAddActivity openAdd(int entry) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardMyActivity.class).putExtra("REWARD_DETAIL_ID", REWARD);
        RewardMyActivity my = Robolectric.buildActivity(RewardMyActivity.class, intent).setup().get();
        my.findViewById(entry).performClick();
        // The add screen is taken from the intent the click recorded, so the extras it gets are
        // the ones RewardMyActivity put there.
        Intent add = shadowOf(my).getNextStartedActivity();
        RewardAddActivity activity = Robolectric.buildActivity(RewardAddActivity.class, add).setup().get();
        await(() -> "1.5".equals(((TextView) activity.findViewById(R.id.iv_dan)).getText().toString()));
        return activity;
    }

    private static PayWayDialog payDialog() throws InterruptedException {
        // The dialog shows only after the submit step completes asynchronously, so the helper
        // polls until the latest dialog is a PayWayDialog that is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayWayDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PayWayDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addQuantityRefusesNothingTypedThenPaysFromTheShopBalance() throws Exception {
        server.wallet.credit(OWNER, Wallet.SHOP, 1000);
        // One task taken out of a total of 10 makes the add screen show 9 remaining.
        server.reward.addTask(WORKER, REWARD, 1, 0);
        RewardAddActivity activity = openAdd(R.id.iv_add_num);
        assertEquals("9", ((TextView) activity.findViewById(R.id.iv_residue)).getText().toString());
        EditText num = activity.findViewById(R.id.iv_num);
        // Submitting with the quantity empty must set a field error and open no pay dialog, which
        // the assertNull below checks.
        activity.findViewById(R.id.iv_submit).performClick();
        assertEquals("请输入数量", num.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        num.setText("3");
        // The total after adding is 9 remaining + 3 = 12, and the cost line is 3 × 1.5 = 4.5 yuan.
        assertEquals("12", ((TextView) activity.findViewById(R.id.iv_hou)).getText().toString());
        assertEquals("3*1.5=4.5元", ((TextView) activity.findViewById(R.id.iv_money)).getText().toString());
        activity.findViewById(R.id.iv_submit).performClick();
        PayWayDialog dialog = payDialog();
        // The user-balance choice is hidden on this path, and the shop balance is selected by
        // default.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_user).getVisibility());
        assertTrue(dialog.findViewById(R.id.iv_shop).isSelected());
        dialog.findViewById(R.id.iv_submit).performClick();
        // The server's total rises from 10 to 13. Total is stored as an Integer here, while price
        // below is a Long.
        await(() -> (Integer) reward.get("total") == 13);
        // 1000 − 450 (4.5 yuan) leaves 550 in the shop balance.
        assertEquals(550, server.wallet.balance(OWNER, Wallet.SHOP));
    }

    @Test
    public void raisePriceIsRefusedOnAShortBalanceAndPaidOnceItSuffices() throws Exception {
        // 100 is less than the 500 that the raise costs, so the first payment has to be refused.
        server.wallet.credit(OWNER, Wallet.SHOP, 100);
        RewardAddActivity activity = openAdd(R.id.iv_add_price);
        ((EditText) activity.findViewById(R.id.iv_price)).setText("0.5");
        // The new unit price is 1.5 + 0.5 = 2 yuan, and the raise costs 0.5 on each of the 10
        // units, 5.0 yuan.
        assertEquals("2元", ((TextView) activity.findViewById(R.id.iv_hou)).getText().toString());
        assertEquals("10*0.5=5.0元", ((TextView) activity.findViewById(R.id.iv_money)).getText().toString());
        activity.findViewById(R.id.iv_submit).performClick();
        PayWayDialog dialog = payDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_user).getVisibility());
        dialog.findViewById(R.id.iv_submit).performClick();
        // A refused payment shows 余额不足 as a toast and leaves the server's price at 150.
        await(() -> "余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(150L, reward.get("price"));

        // The balance becomes 600, enough for the 500 charge. Submitting again opens a new pay
        // dialog.
        server.wallet.credit(OWNER, Wallet.SHOP, 500);
        activity.findViewById(R.id.iv_submit).performClick();
        payDialog().findViewById(R.id.iv_submit).performClick();
        await(() -> (Long) reward.get("price") == 200L);
        // 600 − 500 = 100 remains after the price reaches 200.
        assertEquals(100, server.wallet.balance(OWNER, Wallet.SHOP));
    }

    @Test
    public void merchantListOpensATaskAndItsComplaint() throws Exception {
        // A taken task marked with complaintType 1, so its row should read 投诉中 and show the
        // complaint entry.
        server.reward.addTask(WORKER, REWARD, 2, 0).put("complaintType", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardMyActivity.class).putExtra("REWARD_DETAIL_ID", REWARD);
        RewardMyActivity my = Robolectric.buildActivity(RewardMyActivity.class, intent).setup().get();
        RecyclerView list = my.findViewById(R.id.iv_recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so the first row is bound and
        // findViewHolderForAdapterPosition can return its holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("用户" + WORKER, ((TextView) row.findViewById(R.id.iv_nickname)).getText().toString());
        assertEquals("投诉中", ((TextView) row.findViewById(R.id.lv_state)).getText().toString());
        TextView complaint = row.findViewById(R.id.iv_toushu);
        assertEquals(View.VISIBLE, complaint.getVisibility());

        row.performClick();
        // A tap on the row opens RewardTaskActivity with a TASK_ID that has to be a key the server
        // holds.
        Intent task = shadowOf(my).getNextStartedActivity();
        assertEquals(RewardTaskActivity.class.getName(), task.getComponent().getClassName());
        long taskId = task.getLongExtra("TASK_ID", 0);
        assertTrue(server.reward.tasks.containsKey(taskId));
        complaint.performClick();
        Intent dispute = shadowOf(my).getNextStartedActivity();
        assertEquals(DisputeTaskMerchantActivity.class.getName(), dispute.getComponent().getClassName());
        // The complaint entry opens the merchant dispute screen for the same task id that the row
        // tap passed.
        assertEquals(taskId, dispute.getLongExtra("TASK_ID", 0));
        // The merchant's row must not offer delete.
        assertFalse(row.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
    }
}
