/*
 * Collects app-wide helpers that work through the MyApplication instance. They log to logcat and
 * to a file on the device, share a log file or a picture through the system chooser, copy text,
 * make random strings, read file extensions and empty the cache directory. The two-argument log
 * goes through FileUtils, reading the whole log file and writing it back with the new line added.
 */
package com.solraro.ys.ran.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.MyApplication;
import com.solraro.ys.ran.config.AppConfig;

import java.io.File;
import java.util.Random;

/**
 * Small app-wide helpers.
 */
public class MyUtil {

    public static Application getApplication() {
        return MyApplication.getMyApplication();
    }

    public static Context getContext() {
        return MyApplication.getMyApplication();
    }

    public static void log(String msg) {
        if (AppConfig.getIsDebug()) {
            // String.valueOf turns a null message into the text "null".
            Log.d("solraro", String.valueOf(msg));
        }
    }

    /**
     * Logs under tag when debugging, and appends the line to the on-device log file when the
     * log setting is on.
     */
    public static void log(String tag, String msg) {
        if (AppConfig.getIsDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
        // Nothing is written to the file while the application instance is null.
        if (AppConfig.getIsLog() && getContext() != null) {
            File file = AppCacheInfo.getLoggerFile();
            // The folder is made on first use. The result of mkdirs is not checked, and a write
            // that fails only makes insertToFileWrite return false.
            file.getParentFile().mkdirs();
            // Each call reads the whole file and writes it back with one more line, in the form
            // tag: msg. A file that cannot be read counts as empty text.
            FileUtils.insertToFileWrite(file, FileUtils.fileToString(file) + tag + ": " + msg + "\n");
        }
    }

    /**
     * Hands the text of a file to another app through the share sheet.
     */
    public static void shareTextFile(File file, Activity activity) {
        // Nothing happens for a null activity, or for a file that is null or does not exist.
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        // The file's text is sent as EXTRA_TEXT, not as an attachment, so a file that cannot be
        // read sends empty text.
        intent.putExtra(Intent.EXTRA_TEXT, FileUtils.fileToString(file));
        activity.startActivity(Intent.createChooser(intent, "分享日志"));
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        // Length 6 gives six characters drawn from the 36 lower-case letters and digits; zero or
        // less gives an empty string.
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * The file name's extension without the dot, or "" when it has none.
     */
    public static String getExtensionName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // a.tar.gz gives gz, and .png gives png. A null name, a name with no dot, or a name ending
        // in a dot gives "".
        return dot < 0 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1);
    }

    /**
     * Shares a picture (a file of the cache's share folder) through the share sheet.
     */
    public static void sharePic(Activity activity, File image) {
        // The authority must match a FileProvider declared as the package name plus .fileProvider,
        // and the file must lie under a path that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", image);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    public static void clearCacheAll() {
        // Only the contents are deleted; the cache directory itself stays.
        deleteChildren(getContext().getCacheDir());
    }

    /**
     * Works depth first: a folder's children are deleted before the folder, because File.delete
     * removes only empty folders. listFiles returns null for a plain file, which ends the
     * recursion.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
