package com.solraro.ys.ran.widget.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.solraro.ys.ran.utils.PageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Share commands (口令): a solraro link a friend shared and the user copied opens its page when the
 * app comes up; the clipboard is cleared so it opens once.
 */
public class ShareManger {
    private static final Pattern COMMAND = Pattern.compile("solraro[a-z]*://\\S+");

    public static void startCommand(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // Only the text of the first clip item is read. A missing clipboard, an empty clip or a
        // non-text item ends here.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        Matcher matcher = COMMAND.matcher(clip.getItemAt(0).getText());
        // find rather than matches, so the link can sit inside other copied text; only the first
        // match is used.
        if (!matcher.find()) {
            return;
        }
        // Cleared before opening the page, so the same command does not open it again on the next
        // start. Clipboards without a match are left untouched.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        PageUtils.toPage(Uri.parse(matcher.group()), activity);
    }
}
