package com.solraro.ys.ran.utils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves bitmaps under the app's files directory.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap as a JPEG to filesDir/dir/name; the file, or null when it fails.
     */
    public static File saveImageToFile(Bitmap bitmap, String dir, String name) {
        File folder = new File(MyUtil.getContext().getFilesDir(), dir);
        // A folder that neither exists nor can be made gives null.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        // An existing file of the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90; compress returning false counts as failure too.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Draws a drawable resource (a vector too) at its own size.
     */
    public static Bitmap getBitmapFromVector(int drawableId) {
        Drawable drawable = MyUtil.getContext().getDrawable(drawableId);
        // Drawables with no intrinsic size report -1; the floor of 1 keeps createBitmap from
        // throwing on a zero or negative size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * What a laid-out view shows, as a bitmap.
     */
    public static Bitmap createViewBitmap(View view) {
        // A view not yet laid out has width or height 0, for which createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap into the cache directory's share folder; the file, or null.
     */
    public static File saveImageToCache(Bitmap bitmap) {
        File folder = new File(MyUtil.getContext().getCacheDir(), "share");
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // Named by the current millisecond, so two saves in the same millisecond write the same
        // file.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Adds the bitmap to the phone's pictures; its uri, or null.
     */
    public static Uri saveImageToSystem(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "solraro_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert gives null when the media store refuses the row; nothing is written then.
        Uri uri = MyUtil.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = MyUtil.getContext().getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? uri : null;
        } catch (IOException e) {
            return null;
        }
    }
}
