/*
 * Drives the post refresh screen opened with a post id. The one-shot test is refused while the
 * refresh balance is zero and leaves refreshTime at 1000. With two refreshes added, it spends one,
 * updates refreshTime, records the use and finishes once the dialog is dismissed. The other tests
 * switch to the scheduled form: its pay button opens a pay screen showing the same balance. The
 * form rejects a zero interval, a missing count and a count above the balance. With a time picked
 * for tomorrow at 9:30 and the switch on, it stores an order on the server without spending the
 * balance, and the screen finishes only after the dialog is dismissed.
 */
package com.solraro.ys.ran.ui.weal;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.meal.MealPayActivity;
import com.solraro.ys.ran.ui.weal.fragment.WealRefreshTwoFragment;
import com.solraro.ys.ran.utils.DateUtil;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/**
 * A post's refresh host, one-shot (spends the 猫友圈 refresh balance) and scheduled (form
 * with the time picker, held by the server).
 */
@RunWith(RobolectricTestRunner.class)
public class WealRefreshActivityTest extends WealTestBase {

    /**
     * Builds the screen with the post's id in the "ID" extra.
     */
    private WealRefreshActivity open(String id) {
        return Robolectric.buildActivity(WealRefreshActivity.class, new Intent().putExtra("ID", id)).setup().get();
    }

    private static String text(WealRefreshActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Sets the interval and count fields of the scheduled form, then submits.
     */
    private static void submit(WealRefreshActivity host, String interval, String num) {
        ((EditText) host.findViewById(R.id.iv_interval)).setText(interval);
        ((EditText) host.findViewById(R.id.iv_num)).setText(num);
        host.findViewById(R.id.iv_submit).performClick();
    }

    @Test
    public void oneShotRefreshSpendsTheBalanceAndIsRefusedWithoutOne() throws Exception {
        Map<String, Object> post = post(uid, "送一袋猫粮");
        WealRefreshActivity host = open((String) post.get("userNewsId"));
        // The screen shows the balance it loaded; nothing has been added yet, so it reads zero.
        await(() -> "0次".equals(text(host, R.id.iv_surplus)));
        assertEquals("送一袋猫粮", text(host, R.id.iv_desc));
        host.findViewById(R.id.iv_submit).performClick();
        await(() -> "刷新包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused refresh leaves refreshTime at the 1000 that post() set.
        assertEquals(1000L, post.get("refreshTime"));

        // Adds two refreshes to the user's balance, so one refresh leaves one.
        server.weal.add(uid, 11, 2);
        host.findViewById(R.id.iv_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        assertEquals(1, server.weal.balance(uid, 11));
        assertTrue((Long) post.get("refreshTime") > 1000L);
        // The server records the use with its description.
        assertEquals("立即刷新", server.weal.uses.get(uid).get(0).get("useDesc"));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        // The screen finishes only after its success dialog is dismissed.
        assertTrue(host.isFinishing());
    }

    @Test
    public void buyingFromTheFormShowsThePackageBalance() throws Exception {
        server.weal.add(uid, 11, 30);
        WealRefreshActivity host = open((String) post(uid, "找猫").get("userNewsId"));
        // Switches the screen to the scheduled form, which loads the balance.
        host.findViewById(R.id.iv_two).performClick();
        await(() -> "30次".equals(text(host, R.id.iv_surplus)));
        host.findViewById(R.id.iv_pay).performClick();
        // The pay screen is started for result; its intent is used to build that screen directly.
        Intent pay = shadowOf(host).getNextStartedActivityForResult().intent;
        MealPayActivity screen = Robolectric.buildActivity(MealPayActivity.class, pay).setup().get();
        assertEquals("30次", ((TextView) screen.findViewById(R.id.iv_balance)).getText().toString());
    }

    @Test
    public void scheduledRefreshChecksTheFormAndSetsAnOrderTheServerHolds() throws Exception {
        server.weal.add(uid, 11, 10);
        String id = (String) post(uid, "领猫崽").get("userNewsId");
        WealRefreshActivity host = open(id);
        host.findViewById(R.id.iv_two).performClick();
        await(() -> "10次".equals(text(host, R.id.iv_surplus)));

        // An interval of 0 is refused as if it were missing, and the error is set without any
        // server call.
        submit(host, "0", "3");
        assertEquals("请输入时间间隔!", ((EditText) host.findViewById(R.id.iv_interval)).getError().toString());
        submit(host, "30", "");
        assertEquals("请输入刷新次数!", ((EditText) host.findViewById(R.id.iv_num)).getError().toString());
        // A count of 11 is above the balance of 10; the server refuses it and stores no order.
        submit(host, "30", "11");
        await(() -> "刷新包余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.weal.orders.get(id));

        // The scheduled form's fragment sits in iv_content, and the time picker is shown through
        // its child fragment manager.
        WealRefreshTwoFragment two = (WealRefreshTwoFragment) host.getSupportFragmentManager().findFragmentById(R.id.iv_content);
        host.findViewById(R.id.iv_time).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is looked up under the tag the form uses, "tagg".
        TimePickerDialog picker = (TimePickerDialog) two.getChildFragmentManager().findFragmentByTag("tagg");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Sets tomorrow's date and 9:30 on the picker, then confirms it with the positive button.
        picker.datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.timePicker.setHour(9);
        picker.timePicker.setMinute(30);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Builds the same moment with seconds and milliseconds zeroed, since the picker only sets
        // hour and minute, and formats it with DateUtil as the field must show it.
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(DateUtil.timeToDate(tomorrow.getTimeInMillis(), null, ""), text(host, R.id.iv_time));

        ((android.widget.Switch) host.findViewById(R.id.iv_switch)).setChecked(true);
        submit(host, "30", "3");
        await(() -> server.weal.orders.get(id) != null);
        Map<String, Object> order = server.weal.orders.get(id);
        // The order holds the picked time in milliseconds, and its numbers come back as Long
        // values.
        assertEquals(tomorrow.getTimeInMillis(), order.get("startTime"));
        assertEquals(30L, order.get("timeInterval"));
        assertEquals(3L, order.get("refreshNum"));
        // The switch turned on above is stored as onState 1.
        assertEquals(1L, order.get("onState"));
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        // The screen stays open while the success dialog is showing.
        assertFalse(host.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
        // Setting up a schedule does not spend the balance; it is still 10.
        assertEquals(10, server.weal.balance(uid, 11));
    }
}
