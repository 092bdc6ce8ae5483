/*
 * Tests open the escape-time screen through its route link, using the `route` helper that other
 * pet tests reuse. One test shows the countdown and resets it by spending a 猫儿令. One closes the
 * screen while it ticks and expects no crash. The last shows a refusal both when the screen
 * already knows there is no token and when only the server knows.
 */
package com.solraro.ys.ran.ui.pet;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.pet.PetTests.crashesAfterClosing;
import static com.solraro.ys.ran.ui.pet.PetTests.dialogText;
import static com.solraro.ys.ran.ui.pet.PetTests.signIn;
import static com.solraro.ys.ran.ui.pet.PetTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solraro.server.PetEndpoints;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.utils.PageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The escape-time screen from its route: the countdown and a reset that spends a 猫儿令.
 */
@RunWith(RobolectricTestRunner.class)
public class PetResetTimeActivityTest {
    /**
     * Own uid, so this class's pet on the shared server is not touched by the other pet tests.
     */
    private static final long UID = 90003;

    /** Follows a route link from a screen and opens the screen it starts. */
    static <T extends Activity> T route(String what, Class<T> screen) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageUtils.toPage("solraro://page?what=" + what, from));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void resetSpendsACatTokenAndMovesTheEscapeTime() throws Exception {
        PetEndpoints.Pet pet = signIn(UID);
        // Two tokens, so one reset leaves one.
        pet.catOrderNum = 2;
        // Escape in one hour plus 30 seconds, so the countdown reads "0天1小时0分…" for about 30
        // seconds while the seconds tick, long enough for the `await`.
        pet.escapeAt = System.currentTimeMillis() + 3600_000L + 30_000L;
        PetResetTimeActivity screen = route("pet.PetResetTimeActivity", PetResetTimeActivity.class);
        TextView time = screen.findViewById(R.id.iv_time);
        await(() -> time.getText().toString().startsWith("0天1小时0分"));
        assertEquals("2", ((TextView) screen.findViewById(R.id.iv_ling_num)).getText().toString());

        screen.findViewById(R.id.iv_submit).performClick();
        // Spending a token needs a confirmation first.
        assertTrue(dialogText().contains("确定使用猫儿令重置逃跑时间吗"));
        tap("确定");
        await(() -> dialogText().contains("重置成功"));
        // One token spent: 2 → 1.
        assertEquals(1, pet.catOrderNum);
        // After the reset the escape lies more than six days ahead of now.
        assertTrue(pet.escapeAt > System.currentTimeMillis() + 6 * 24 * 3600_000L);
        tap("确定");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingDuringTheCountdownCrashesNothing() throws Exception {
        signIn(UID);
        ActivityController<PetResetTimeActivity> screen = Robolectric.buildActivity(PetResetTimeActivity.class).setup();
        // A text ending in 秒 shows the countdown has started ticking before the screen is closed.
        await(() -> ((TextView) screen.get().findViewById(R.id.iv_time)).getText().toString().endsWith("秒"));
        assertEquals("[]", crashesAfterClosing(screen).toString());
    }

    @Test
    public void noCatTokenNoReset() throws Exception {
        PetEndpoints.Pet pet = signIn(UID);
        // Keeps the fresh pet's escape time, to show that neither refusal moves it.
        long escapeAt = pet.escapeAt;
        PetResetTimeActivity screen = route("pet.PetResetTimeActivity", PetResetTimeActivity.class);
        // The fresh pet has no tokens, so the screen refuses on its own with a toast and shows no
        // confirmation dialog.
        await(() -> "0".equals(((TextView) screen.findViewById(R.id.iv_ling_num)).getText().toString()));
        screen.findViewById(R.id.iv_submit).performClick();
        assertEquals("猫儿令不足", ShadowToast.getTextOfLatestToast());

        // The second screen loads with one token, so its own check passes and the dialog opens.
        pet.catOrderNum = 1;
        PetResetTimeActivity again = route("pet.PetResetTimeActivity", PetResetTimeActivity.class);
        await(() -> "1".equals(((TextView) again.findViewById(R.id.iv_ling_num)).getText().toString()));
        // The server count is then dropped to 0, so the refusal has to come from the server.
        pet.catOrderNum = 0;
        // Clears the earlier toast, so the `await` sees only the new one.
        ShadowToast.reset();
        again.findViewById(R.id.iv_submit).performClick();
        tap("确定");
        await(() -> "猫儿令不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(escapeAt, pet.escapeAt);
    }
}
