/*
 * Checks the post list's likes and kitten claim against one post by another user, whose refresh
 * time is set an hour ahead. The list must show the claim button for one kitten and must hide the
 * refresh control on that row. Likes are toggled twice, and the test checks the server's likes set
 * each time. Two claim taps give one kitten, a toast that nothing is left to claim and a hidden
 * button. The own-posts tab is then empty.
 */
package com.solraro.ys.ran.ui.weal;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.widget.dialog.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;

/**
 * The post list by type, likes kept by the server, and the kitten claimed once for browsing.
 */
@RunWith(RobolectricTestRunner.class)
public class WealListActivityTest extends WealTestBase {

    /**
     * Reads the like label of the row at position 0.
     */
    private static String zan(RecyclerView rows) {
        return ((TextView) row(rows).findViewById(R.id.iv_zan)).getText().toString();
    }

    /**
     * The laid-out view at adapter position 0, or null while that row is not laid out.
     */
    private static View row(RecyclerView rows) {
        return rows.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void likesToggleOnTheServerAndTheKittenIsClaimedOnce() throws Exception {
        // The owner is uid + 100000, a uid other than the signed-in user's, so the post is another
        // user's and the own-posts tab ends up empty.
        Map<String, Object> post = post(uid + 100000, "转发领猫崽");
        post.put("refreshTime", System.currentTimeMillis() + 3600000L);
        // The same set the server keeps for this post, so server-side like changes show up here
        // directly.
        Set<?> likes = (Set<?>) post.get("likes");
        WealListActivity list = Robolectric.buildActivity(WealListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.iv_recycler);
        TextView ling = list.findViewById(R.id.iv_ling);
        await(() -> ling.getVisibility() == View.VISIBLE);
        assertEquals("领取1只猫崽", ling.getText().toString());
        // On another user's post the row hides the refresh control.
        assertEquals(View.GONE, row(rows).findViewById(R.id.iv_refresh).getVisibility());

        row(rows).findViewById(R.id.iv_zan).performClick();
        // The label is reread from the row until the server's count comes back.
        await(() -> "赞 1".equals(zan(rows)));
        assertTrue(likes.contains(uid));
        row(rows).findViewById(R.id.iv_zan).performClick();
        await(() -> "赞 0".equals(zan(rows)));
        assertFalse(likes.contains(uid));

        ling.performClick();
        // A second tap right after the first; the test expects one kitten and the "nothing to
        // claim" toast, not two kittens.
        ling.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无可领取的猫崽，浏览猫友圈后每天可领取1只", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.pets.pet(uid).catNun);
        assertEquals(View.GONE, ling.getVisibility());

        list.findViewById(R.id.iv_mine).performClick();
        // The only post is another user's, so the own-posts tab shows zero rows.
        await(() -> rows.getAdapter().getItemCount() == 0);
    }
}
