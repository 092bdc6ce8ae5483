/*
 * Covers publishing on the post screen opened from the list, and how that screen treats a muted
 * user. The main test funds the user and opens the list and its own tab, then starts the post
 * screen from the publish button. It writes text in the emoji input dialog, picks a temporary file
 * as the picture and sets the place. It then pays through the pay dialog and checks the server's
 * post, the bucket contents, the deleted local copy and the charge, and finally the row the list
 * shows once it gets the result. The other tests close the input with a tap above it, and show the
 * mute reason while submit stays disabled.
 */
package com.solraro.ys.ran.ui.weal;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraro.server.Wallet;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.im.dialog.FaceInputDialog;
import com.solraro.ys.ran.widget.dialog.PayWayDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Writing a post in the emoji input (with its mute check), a picture uploaded to the
 * bucket, the place and the pay way; the list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WealFbActivityTest extends WealTestBase {

    /**
     * Tapping the content field opens the emoji input; the wait requires the latest dialog to be a
     * FaceInputDialog that is already showing before it is returned.
     */
    private static FaceInputDialog openInput(WealFbActivity fb) throws InterruptedException {
        fb.findViewById(R.id.iv_content).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof FaceInputDialog && ShadowDialog.getLatestDialog().isShowing());
        return (FaceInputDialog) ShadowDialog.getLatestDialog();
    }

    /** The list's page has come in: its loading state says no longer 加载中. */
    private static boolean loaded(WealListActivity list) {
        // The loading view's last child is taken as its text; the page counts as loaded once that
        // text is anything but the loading message.
        ViewGroup loading = list.findViewById(R.id.iv_loading);
        return !"加载中...".equals(((TextView) loading.getChildAt(loading.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void publishesAPostWithAnUploadedPictureThatTheListShows() throws Exception {
        // The user starts with 500; the post costs 100, so 400 is expected at the end.
        server.wallet.credit(uid, Wallet.USER, 500);
        WealListActivity list = Robolectric.buildActivity(WealListActivity.class).setup().get();
        await(() -> loaded(list));
        // Switching to the own-posts tab starts a new load, so the test waits again.
        list.findViewById(R.id.iv_mine).performClick();
        await(() -> loaded(list));
        // The publish control is the bar's third child and must be visible on this tab.
        View publish = ((ViewGroup) list.findViewById(R.id.iv_bar)).getChildAt(2);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        // The post screen is started for result; start is kept so the result can be delivered back
        // to the list at the end.
        ShadowActivity.IntentForResult start = shadowOf(list).getNextStartedActivityForResult();
        WealFbActivity fb = Robolectric.buildActivity(WealFbActivity.class, start.intent).setup().get();
        FaceInputDialog input = openInput(fb);
        assertEquals(View.GONE, input.findViewById(R.id.im_ban).getVisibility());
        // Sending with an empty field must leave the dialog open.
        input.findViewById(R.id.im_send).performClick();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.im_edit)).setText("送猫粮一袋");
        // Runs main-looper work due within the next second before the second send.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        input.findViewById(R.id.im_send).performClick();
        assertFalse(input.isShowing());
        assertEquals("送猫粮一袋", ((TextView) fb.findViewById(R.id.iv_content)).getText().toString());

        // A temporary file with known bytes, so the bucket contents can be compared byte for byte.
        File picked = File.createTempFile("cat", ".png");
        Files.write(picked.toPath(), "cat picture".getBytes());
        RecyclerView images = fb.findViewById(R.id.iv_images);
        // Lets the image RecyclerView lay out its first child, whose click starts the picker.
        ShadowLooper.idleMainLooper();
        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(fb).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the picker result with the temp file's URI as the picked image.
        shadowOf(fb).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The screen's own file for the picked image; after publishing it must be deleted.
        File copy = fb.ivImages.getImageList().get(0).getFile();

        fb.findViewById(R.id.iv_location).performClick();
        // Tapping the location field fills it, and "110105" is then also expected as the post's
        // address.
        await(() -> "110105".equals(((TextView) fb.findViewById(R.id.iv_location)).getText().toString()));

        fb.findViewById(R.id.iv_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PayWayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.iv_submit).performClick();
        // The post screen sets RESULT_OK once publishing has finished.
        await(() -> shadowOf(fb).getResultCode() == Activity.RESULT_OK);

        // The post is found among the server's posts by this test's uid.
        Map<String, Object> post = server.weal.posts.stream().filter(p -> p.get("uid").equals(uid)).findFirst().get();
        assertEquals("送猫粮一袋", post.get("context"));
        assertEquals("110105", post.get("address"));
        String url = (String) ((List<Map<String, Object>>) post.get("images")).get(0).get("url");
        // The stored URL lies under the bucket's base URL plus "app/mao/" and keeps the .png
        // extension.
        assertTrue(url.startsWith(server.weal.bucket.baseUrl() + "app/mao/") && url.endsWith(".png"));
        assertArrayEquals("cat picture".getBytes(), server.weal.bucket.get(url));
        assertFalse(copy.exists());
        // 500 minus the 100 charged for the post.
        assertEquals(400, server.wallet.balance(uid, Wallet.USER));

        // Passing the post screen's result back to the list makes it show the new row.
        shadowOf(list).receiveResult(start.intent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.iv_recycler);
        await(() -> rows.getChildCount() == 1);
        assertEquals("送猫粮一袋", ((TextView) rows.getChildAt(0).findViewById(R.id.iv_text)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_img).getVisibility());
        // On the user's own post the row shows the refresh control.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_refresh).getVisibility());
    }

    @Test
    public void aTapAboveTheInputClosesIt() throws Exception {
        // Opens the input on a fresh post screen with no text or picture.
        FaceInputDialog input = openInput(Robolectric.buildActivity(WealFbActivity.class).setup().get());
        View above = input.findViewById(R.id.im_container);
        // The container must have a nonzero height, so the tap at (10, 10) lands inside it.
        assertTrue(above.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap on the dialog's decor view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            input.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
        ShadowLooper.idleMainLooper();
        assertFalse(input.isShowing());
    }

    @Test
    public void aMutedUserSeesWhyAndCannotPost() throws Exception {
        // A mute entry on the server for this uid, holding the message both views must show.
        server.weal.muted.put(uid, "你因违规已被禁言7天");
        WealFbActivity fb = Robolectric.buildActivity(WealFbActivity.class).setup().get();
        TextView ban = fb.findViewById(R.id.iv_ban);
        await(() -> ban.getVisibility() == View.VISIBLE);
        assertEquals("你因违规已被禁言7天", ban.getText().toString());
        // A muted user cannot submit.
        assertFalse(fb.findViewById(R.id.iv_submit).isEnabled());

        FaceInputDialog input = openInput(fb);
        TextView inputBan = input.findViewById(R.id.im_ban);
        assertEquals(View.VISIBLE, inputBan.getVisibility());
        assertEquals("你因违规已被禁言7天", inputBan.getText().toString());
        // The input opens for a muted user without giving focus to the edit field.
        assertFalse(input.findViewById(R.id.im_edit).hasFocus());
    }
}
