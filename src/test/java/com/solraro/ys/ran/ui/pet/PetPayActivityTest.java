/*
 * Tests reach the nest purchase form through the pet home's nest dialog, fill in a count and the
 * rules checkbox, and submit through the pay dialog. They then check the server's nest count and
 * wallet. The second test walks the form's refusals in order: a zero count, then unchecked rules,
 * then a balance too small to pay.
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

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solraro.server.PetEndpoints;
import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying nests from the pet home's 购买猫窝 through the pay dialog, and the form's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class PetPayActivityTest {
    private static final long UID = 90002;

    /** The pet home's nest dialog (no nests to claim) opens the purchase of nests. */
    private static PetPayActivity fromPetHome() throws Exception {
        // A fresh pet has one nest and none to claim, so tapping the nest opens a dialog that
        // offers to buy more.
        PetHomeActivity home = PetHomeActivityTest.fromDiscover();
        await(() -> "1".equals(((TextView) home.findViewById(R.id.iv_wo_num)).getText().toString()));
        home.findViewById(R.id.iv_mao_wo).performClick();
        assertTrue(dialogText().contains("当前我有1个猫窝"));
        tap("购买猫窝");
        Intent next = shadowOf(home).getNextStartedActivity();
        // `TYPE` 1 is the value the nest dialog passes to the pay screen.
        assertEquals(1, next.getIntExtra("TYPE", 0));
        PetPayActivity pay = Robolectric.buildActivity(PetPayActivity.class, next).setup().get();
        // Waits for the unit price of 5 to load, because the hint and the total are computed from
        // it.
        await(() -> "5".equals(((TextView) pay.findViewById(R.id.iv_unit_price)).getText().toString()));
        return pay;
    }

    @Test
    public void buysNestsWithTheChosenWayAndTheServerCountGrows() throws Exception {
        PetEndpoints.Pet pet = signIn(UID);
        // Credits 1200 coins. Two nests at 5 yuan cost 10 yuan, and the balance drops by 1000, so
        // the coin wallet is charged 100 coins per yuan.
        server.wallet.credit(UID, Wallet.COIN, 1200);
        long coins = server.wallet.balance(UID, Wallet.COIN);
        PetPayActivity pay = fromPetHome();
        ((EditText) pay.findViewById(R.id.iv_edit)).setText("2");
        // The hint is count × unit price: 2 * 5 = 10.
        assertEquals("将支付:2 * 5 = 10 元", ((TextView) pay.findViewById(R.id.iv_hint)).getText().toString());
        ((CheckBox) pay.findViewById(R.id.iv_check)).setChecked(true);
        pay.findViewById(R.id.iv_submit).performClick();
        // Picks the coin row in the pay dialog, then submits.
        pay(R.id.iv_coin);
        await(() -> dialogText().contains("购买成功"));
        assertEquals(3, pet.catNestNum);
        assertEquals(coins - 1000, server.wallet.balance(UID, Wallet.COIN));
        tap("确定");
        // Confirming the success dialog closes the form.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void refusesZeroUncheckedRulesAndAShortBalance() throws Exception {
        PetEndpoints.Pet pet = signIn(UID);
        PetPayActivity pay = fromPetHome();
        EditText edit = pay.findViewById(R.id.iv_edit);
        edit.setText("0");
        pay.findViewById(R.id.iv_submit).performClick();
        // A zero count is refused on the field itself, before the rules checkbox is looked at.
        assertEquals("请输入购买数量!", String.valueOf(edit.getError()));

        edit.setText("1");
        pay.findViewById(R.id.iv_submit).performClick();
        // A valid count with the rules unchecked is refused by a toast.
        assertEquals("请勾选我已阅读猫宠游戏须知", ShadowToast.getTextOfLatestToast());

        ((CheckBox) pay.findViewById(R.id.iv_check)).setChecked(true);
        pay.findViewById(R.id.iv_submit).performClick();
        // Nothing was credited to the user wallet, so the server answers 余额不足. The nest count
        // stays at 1 and the submit button is enabled again for another try.
        pay(R.id.iv_user);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pet.catNestNum);
        assertTrue(pay.findViewById(R.id.iv_submit).isEnabled());
    }
}
