/*
 * Fills the server with two users invited by ME, one registered now and one three days ago, plus
 * two earnings records owed to ME, then opens RelationJuniorActivity by its route. The test reads
 * the summary fields first. It then finds each tab's RecyclerView through the fragment manager and
 * checks the rows both fragments load. Last, it checks the links to SpreadActivity and
 * DealActivity.
 */
package com.solraro.ys.ran.ui.relation;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static com.solraro.ys.ran.ui.relation.Session.route;
import static com.solraro.ys.ran.ui.relation.Session.row;
import static com.solraro.ys.ran.ui.relation.Session.rows;
import static com.solraro.ys.ran.ui.relation.Session.server;
import static com.solraro.ys.ran.ui.relation.Session.signIn;
import static com.solraro.ys.ran.ui.relation.Session.started;
import static com.solraro.ys.ran.ui.relation.Session.text;
import static com.solraro.ys.ran.ui.relation.Session.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.ui.deal.DealActivity;
import com.solraro.ys.ran.ui.relation.fragment.RelationJuniorOneFragment;
import com.solraro.ys.ran.ui.relation.fragment.RelationJuniorTwoFragment;
import com.solraro.ys.ran.ui.spread.SpreadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The subordinates screen by its route shows the server's summary and both tabs' lists.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationJuniorActivityTest {
    private static final long ME = 33000, C = 33001, D = 33002;

    @Before
    public void setUp() {
        Session.reset();
        user(ME, "阿橘");
        // C's registerTime is now and D's is 3 × 86,400,000 ms (three days) earlier. The two
        // differ only in this field, and only one of them is counted in iv_xing below.
        user(C, "小花").put("registerTime", System.currentTimeMillis());
        user(D, "小黑").put("registerTime", System.currentTimeMillis() - 3 * 86400000L);
        server.spread.inviters.put(C, ME);
        server.spread.inviters.put(D, ME);
        // Prices are in hundredths: 150 shows as +1.5元, and 150 + 50 = 200 shows as the 2元 total.
        server.relation.earns.add(earn(C, "小猫喂食分成", 150));
        server.relation.earns.add(earn(D, "小猫出售分成", 50));
        signIn(ME);
    }

    /**
     * Builds one earnings record with ME as owner, the uid it came from, its description, its
     * price, and the current time as earnTime.
     */
    private static Map<String, Object> earn(long from, String desc, long price) {
        Map<String, Object> earn = new HashMap<>();
        earn.put("owner", ME);
        earn.put("uid", from);
        earn.put("recordDesc", desc);
        earn.put("price", price);
        earn.put("earnTime", System.currentTimeMillis());
        return earn;
    }

    /**
     * Searches the activity's fragments for the first one of the given class and returns its
     * iv_recycler. If none matches, the test fails with an AssertionError naming the class.
     */
    private static RecyclerView list(RelationJuniorActivity junior, Class<? extends Fragment> type) {
        for (Fragment f : junior.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.iv_recycler);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void showsTheSummaryAndBothTabs() throws Exception {
        RelationJuniorActivity junior = route("relation.RelationJuniorActivity");
        View content = junior.findViewById(android.R.id.content);
        // The summary arrives from the server, so the test waits on the total before reading the
        // counts.
        await(() -> "2元".equals(text(content, R.id.iv_all)));
        assertEquals("2人", text(content, R.id.iv_xia));
        assertEquals("1人", text(content, R.id.iv_xing));

        RecyclerView subs = list(junior, RelationJuniorOneFragment.class);
        // Three rows for the two subordinates, with C (小花) at row 0.
        await(() -> rows(subs) == 3);
        assertEquals("小花", text(row(subs, 0), R.id.dp_nickname));
        RecyclerView earns = list(junior, RelationJuniorTwoFragment.class);
        await(() -> rows(earns) == 3);
        assertEquals("小猫喂食分成", text(row(earns, 0), R.id.dp_desc));
        assertEquals("+1.5元", text(row(earns, 0), R.id.dp_price));

        junior.findViewById(R.id.iv_spread_more).performClick();
        assertEquals(SpreadActivity.class.getName(), started(junior));
        // Lets one second of delayed main-thread work pass before the next tap on this screen.
        // Child 2 of iv_bar is then tapped, which starts DealActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((android.view.ViewGroup) junior.findViewById(R.id.iv_bar)).getChildAt(2).performClick();
        assertEquals(DealActivity.class.getName(), started(junior));
    }
}
