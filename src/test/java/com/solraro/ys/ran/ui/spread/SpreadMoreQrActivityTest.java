/*
 * Tests the poster screen reached from the referral screen's QR entry, against the shared
 * FakeServer with UID signed in by setUp. fromSpread runs the real navigation and returns the
 * intent the QR entry started, and each test builds SpreadMoreQrActivity from it. The first test
 * decodes the poster's QR with ZXing, then checks the gallery insert and the shared file. The
 * second opens the screen while the server is stopped and checks that the retry loads the posters.
 */
package com.solraro.ys.ran.ui.spread;

import static com.solraro.ys.ran.ui.relation.Session.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solraro.server.FakeServer;
import com.solraro.server.SpreadEndpoints;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.relation.Session;
import com.to.aboomy.pager2banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

/**
 * The poster screen from the referral screen: the posters with the QR of the invite link,
 * saving one to the gallery, sharing it as a file, and the retry of a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadMoreQrActivityTest {
    private final FakeServer server = FakeServer.shared();

    @Before
    public void setUp() {
        AppConfig.setApiDomain(server.baseUrl());
        AppUser.logout();
        Session.user(SpreadActivityTest.UID, "小橘");
        Session.signIn(SpreadActivityTest.UID);
    }

    /** From 发现 to the referral screen, then its QR entry: the intent it starts. */
    private static Intent fromSpread() throws Exception {
        SpreadActivity spread = SpreadActivityTest.fromDiscover();
        // Waits for the invite code, so the referral screen has loaded before its QR entry is
        // tapped.
        await(() -> SpreadEndpoints.code(SpreadActivityTest.UID).equals(((TextView) spread.findViewById(R.id.iv_invitation_code)).getText().toString()));
        spread.findViewById(R.id.iv_qr).performClick();
        return shadowOf(spread).getNextStartedActivity();
    }

    /**
     * The posters sit in the Banner's ViewPager2, whose adapter gives the number of pages.
     */
    private static RecyclerView.Adapter<?> posters(SpreadMoreQrActivity qr) {
        return ((Banner) qr.findViewById(R.id.iv_banner)).getViewPager2().getAdapter();
    }

    /**
     * Reads the bitmap's ARGB pixels row by row, w per row, and hands them to ZXing as luminance.
     * PURE_BARCODE lets the reader take the image as just the code, without locating it inside a
     * larger picture.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void postersCarryTheInviteQrAndSaveAndShare() throws Exception {
        SpreadMoreQrActivity qr = Robolectric.buildActivity(SpreadMoreQrActivity.class, fromSpread()).setup().get();
        // Also waits for iv_qr, which can be found only once a poster page holding it has been
        // built.
        await(() -> posters(qr) != null && posters(qr).getItemCount() == 2 && qr.findViewById(R.id.iv_qr) != null);
        ImageView code = qr.findViewById(R.id.iv_qr);
        // The QR has to decode to the same invite URL the server reports for UID.
        assertEquals(server.spread.url(SpreadActivityTest.UID), decode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        ShadowContentResolver gallery = shadowOf(qr.getApplicationContext().getContentResolver());
        // With the insert counter at 0, the app's insert gets the uri ending in 1. The stream
        // registered on that uri then collects the JPEG the app writes.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        qr.findViewById(R.id.iv_submit).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the most recent insert, the one the save made, and checks its collection uri and
        // mime type.
        ShadowContentResolver.InsertStatement saved = gallery.getInsertStatements().get(gallery.getInsertStatements().size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(picture.size() > 0);

        qr.findViewById(R.id.iv_share).performClick();
        await(() -> shadowOf(qr).peekNextStartedActivity() != null);
        // The started intent wraps the real ACTION_SEND in EXTRA_INTENT. Its stream uri comes from
        // the app's FileProvider authority.
        Intent send = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solraro.ys.ran.fileProvider", stream.getAuthority());
        // The shared file lives under cache/share, named by the uri's last segment, and must not
        // be empty.
        assertTrue(new File(new File(qr.getCacheDir(), "share"), stream.getLastPathSegment()).length() > 0);
    }

    @Test
    public void aFailedLoadOffersARetryThatLoads() throws Exception {
        SpreadMoreQrActivity qr;
        View state;
        // The intent is taken while the server still runs, because reaching the QR entry needs the
        // referral screen to load.
        Intent started = fromSpread();
        server.stop();
        try {
            qr = Robolectric.buildActivity(SpreadMoreQrActivity.class, started).setup().get();
            state = ((ViewGroup) qr.findViewById(R.id.iv_loading)).getChildAt(1);
            // The second child of the loading view is its failure state, which turns into a
            // tap-to-retry message.
            await(() -> "加载失败，点击重新加载".equals(((TextView) state).getText().toString()));
        } finally {
            server.restart();
        }
        state.performClick();
        await(() -> posters(qr) != null && posters(qr).getItemCount() == 2);
        // After a successful retry the failure view is hidden again.
        assertEquals(View.GONE, state.getVisibility());
    }
}
