/*
 * Tests open the trading floor, wait for its two listings, and tap the first listing, which starts
 * the purchase screen for a result. `setUp` keeps that intent in `opened`. `buy` builds the
 * purchase screen from it and submits a count. Payment by user balance changes the tokens and the
 * remainder at once, and the result is handed back to the floor. Payment by cash only adds a cash
 * order. Both paths are held to the listing's remainder on the server.
 */
package com.solraro.ys.ran.ui.pet;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.pet.PetTests.dialogText;
import static com.solraro.ys.ran.ui.pet.PetTests.pay;
import static com.solraro.ys.ran.ui.pet.PetTests.server;
import static com.solraro.ys.ran.ui.pet.PetTests.signIn;
import static com.solraro.ys.ran.ui.pet.PetTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.server.PetEndpoints;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The trading floor's listing opens its purchase screen, which buys within the remainder, by
 * balance or cash (preselected), and hands the remainder back to the floor.
 */
@RunWith(RobolectricTestRunner.class)
public class PetTradingMoneyActivityTest {
    /**
     * Own uid on the shared server.
     */
    private static final long UID = 90004;
    private PetEndpoints.Pet pet;
    private PetTradingFloorActivity floor;
    /**
     * The floor's for-result launch of the purchase screen; `buy` builds from its intent and the
     * floor later receives the result under it.
     */
    private ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() throws Exception {
        pet = signIn(UID);
        // Earlier purchases lower the remainders on the shared server, so each listing is refilled
        // to its full `purchaseNum` before the floor loads.
        for (Map<String, Object> listing : server.pets.listings) {
            listing.put("remainder", listing.get("purchaseNum"));
        }
        floor = Robolectric.buildActivity(PetTradingFloorActivity.class).setup().get();
        RecyclerView list = floor.findViewById(R.id.iv_recycler);
        await(() -> list.getChildCount() == 2);
        // The first listing sells at 1.5 yuan and has all 10 of 10 left.
        assertEquals("单价1.5元  剩余10/10个", row(list));
        list.getChildAt(0).performClick();
        opened = shadowOf(floor).getNextStartedActivityForResult();
    }

    private static String row(RecyclerView list) {
        // Measures and lays out the list, so its rows are bound to the current data before the
        // first row's text is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.iv_desc)).getText().toString();
    }

    private PetTradingMoneyActivity buy(String num) throws Exception {
        PetTradingMoneyActivity screen = Robolectric.buildActivity(PetTradingMoneyActivity.class, opened.intent).setup().get();
        // Waits until the remainder 10/10 has loaded, since the count check is made against it.
        await(() -> "10/10".equals(((TextView) screen.findViewById(R.id.iv_sell_num)).getText().toString()));
        assertEquals("出售猫儿令", ((TextView) screen.findViewById(R.id.iv_title)).getText().toString());
        ((EditText) screen.findViewById(R.id.iv_edit)).setText(num);
        screen.findViewById(R.id.iv_submit).performClick();
        return screen;
    }

    @Test
    public void buysWithinTheRemainderAndTheFloorShowsWhatIsLeft() throws Exception {
        // Credits 1000 hundredths, that is 10 yuan, to the user wallet.
        server.wallet.credit(UID, Wallet.USER, 1000);
        PetTradingMoneyActivity screen = buy("11");
        // Eleven is more than the 10 left, so the field shows an error and no pay dialog opens.
        assertEquals("剩余量不足", String.valueOf(((EditText) screen.findViewById(R.id.iv_edit)).getError()));

        ((EditText) screen.findViewById(R.id.iv_edit)).setText("3");
        screen.findViewById(R.id.iv_submit).performClick();
        pay(R.id.iv_user);
        await(() -> dialogText().contains("购买成功"));
        // Three at 1.5 yuan cost 4.50, as 450 hundredths: 1000 − 450 = 550.
        assertEquals(550, server.wallet.balance(UID, Wallet.USER));
        assertEquals(3, pet.catOrderNum);
        // The server's remainder drops by the three bought: 10 − 3 = 7.
        assertEquals(7, server.pets.listings.get(0).get("remainder"));
        tap("确定");
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the new remainder in `NUM`.
        assertEquals(7, result.getIntExtra("NUM", -1));

        // Robolectric does not deliver results itself; the floor is given the result and must
        // update the row to 7/10.
        shadowOf(floor).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals("单价1.5元  剩余7/10个", row(floor.findViewById(R.id.iv_recycler)));
    }

    @Test
    public void cashIsPreselectedAndMakesACashOrderWithinTheRemainder() throws Exception {
        // Counts earlier cash orders on the shared wallet, so only this test's order is looked
        // for.
        int orders = server.wallet.cashOrders.size();
        PetTradingMoneyActivity screen = buy("2");
        // `pay(0)` keeps the preselected way, which must be cash.
        Dialog dialog = pay(0);
        assertTrue(dialog.findViewById(R.id.iv_cash).isSelected());
        await(() -> server.wallet.cashOrders.size() == orders + 1);
        assertTrue(server.wallet.cashOrders.values().stream().anyMatch(o ->
                Long.valueOf(UID).equals(o.get("uid")) && Long.valueOf(300).equals(o.get("amount"))));
        assertEquals(10, server.pets.listings.get(0).get("remainder"));
        assertEquals(0, pet.catOrderNum);

        // The server's remainder drops to 1 while the screen still shows 10. The count of 2 passes
        // the screen's check, but the server refuses it and no second cash order appears.
        server.pets.listings.get(0).put("remainder", 1);
        ((EditText) screen.findViewById(R.id.iv_edit)).setText("2");
        screen.findViewById(R.id.iv_submit).performClick();
        pay(0);
        await(() -> "剩余量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders + 1, server.wallet.cashOrders.size());
    }
}
