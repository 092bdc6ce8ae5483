/*
 * Tests open the purchase-order release screen through its route. They check each field's limits,
 * the total with its fee, and the pay dialog, which hides the user balance and preselects the shop
 * wallet. Then they read the order the server keeps. A second test follows the notice's link to
 * the game rules page.
 */
package com.solraro.ys.ran.ui.pet;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.pet.PetTests.dialogText;
import static com.solraro.ys.ran.ui.pet.PetTests.pay;
import static com.solraro.ys.ran.ui.pet.PetTests.server;
import static com.solraro.ys.ran.ui.pet.PetTests.signIn;
import static com.solraro.ys.ran.ui.pet.PetTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solraro.server.PetEndpoints;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.deal.DealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Publishing a purchase order from its route: the fields' limits, the fee, the pay dialog
 * without the user balance, and the order the server then holds; the notice's game rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PetTradingReleaseActivityTest {
    /**
     * Own uid on the shared server.
     */
    private static final long UID = 90005;

    @Test
    public void refusesEmptyAndOutOfRangeFieldsAndPublishesAnOrder() throws Exception {
        PetEndpoints.Pet pet = signIn(UID);
        // Five nests give the "剩余容量：5" shown by the screen.
        pet.catNestNum = 5;
        // Credits 1000 hundredths, 10 yuan, to the shop wallet, which pays for the order.
        server.wallet.credit(UID, Wallet.SHOP, 1000);
        PetTradingReleaseActivity screen = PetResetTimeActivityTest.route("pet.PetTradingReleaseActivity", PetTradingReleaseActivity.class);
        TextView capacity = screen.findViewById(R.id.iv_capacity);
        await(() -> "当前猫窝剩余容量：5".equals(capacity.getText().toString()));
        EditText num = screen.findViewById(R.id.iv_buy_name);
        EditText price = screen.findViewById(R.id.iv_unit_price);
        assertEquals("最低0.1元,最高100元", price.getHint().toString());

        // With both fields empty, the count is refused first, with "最低1".
        screen.findViewById(R.id.iv_submit).performClick();
        assertEquals("最低1", String.valueOf(num.getError()));
        num.setText("2");
        // 100.5 is above the 100 yuan maximum shown in the hint.
        price.setText("100.5");
        screen.findViewById(R.id.iv_submit).performClick();
        assertEquals("最低0.1元,最高100元", String.valueOf(price.getError()));

        price.setText("1.5");
        // Two at 1.5 are 3.00, and the total adds a 0.15 fee: 3.00 + 0.15 = 3.15.
        assertEquals("3.15", ((TextView) screen.findViewById(R.id.iv_all_money)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.iv_check)).setChecked(true);
        screen.findViewById(R.id.iv_submit).performClick();
        Dialog dialog = pay(0);
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_user).getVisibility());
        assertTrue(dialog.findViewById(R.id.iv_shop).isSelected());
        await(() -> dialogText().contains("发布成功"));
        // The shop wallet pays the total: 1000 − 315 = 685.
        assertEquals(685, server.wallet.balance(UID, Wallet.SHOP));
        Map<String, Object> order = server.pets.acquisitions.get(server.pets.acquisitions.size() - 1);
        assertEquals(UID, order.get("uid"));
        assertEquals(2, order.get("num"));
        // The stored order keeps the count as an `Integer` but the price and total as `Long`
        // hundredths, so these expected values must be boxed the same way for `assertEquals` to
        // pass.
        assertEquals(150L, order.get("price"));
        assertEquals(315L, order.get("total"));

        // The screen stays open until the success dialog is confirmed, then finishes with
        // `RESULT_OK`.
        assertFalse(screen.isFinishing());
        tap("确定");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theNoticeLinkOpensTheGameRules() throws Exception {
        signIn(UID);
        PetTradingReleaseActivity screen = PetResetTimeActivityTest.route("pet.PetTradingReleaseActivity", PetTradingReleaseActivity.class);
        TextView notice = screen.findViewById(R.id.iv_deal);
        await(notice::isShown);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        DealActivity rules = Robolectric.buildActivity(DealActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The rules page is loaded from the API domain with the `cat_game` rule name.
        assertEquals(AppConfig.getApiDomain() + "common/getRuleHtml?ruleName=cat_game",
                shadowOf((WebView) rules.findViewById(R.id.iv_web)).getLastLoadedUrl());
    }
}
