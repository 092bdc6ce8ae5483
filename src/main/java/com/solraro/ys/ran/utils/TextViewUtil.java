/*
 * Builds a SpannableString from the text and attaches up to three spans to every occurrence of
 * each key: click, colour and size. It then puts the result on the view and turns on link handling
 * when clickable spans were given.
 */
package com.solraro.ys.ran.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Styles key phrases inside a text view's text.
 */
public class TextViewUtil {

    /**
     * Gives each keys[i], wherever it occurs in text, colors[i], sizes[i] (sp) and spans[i]; any
     * of the arrays may be null.
     */
    public static void setTextViewFormatString(TextView view, String text, String[] keys, int[] colors,
            int[] sizes, ClickableSpan[] spans) {
        SpannableString spannable = new SpannableString(text);
        // keys must not be null, and each array that is passed needs at least keys.length entries,
        // because index i is read from each of them.
        for (int i = 0; i < keys.length; i++) {
            // The next search starts at at + 1, so overlapping matches are styled too; for
            // example, key "aa" in "aaa" matches at 0 and then at 1.
            for (int at = text.indexOf(keys[i]); at >= 0; at = text.indexOf(keys[i], at + 1)) {
                int end = at + keys[i].length();
                if (spans != null) {
                    spannable.setSpan(spans[i], at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (colors != null) {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of a match from
                    // taking on the style.
                    spannable.setSpan(new ForegroundColorSpan(colors[i]), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (sizes != null) {
                    // With the true flag, AbsoluteSizeSpan multiplies sizes[i] by the screen
                    // density, so the value is read as dp rather than as pixels.
                    spannable.setSpan(new AbsoluteSizeSpan(sizes[i], true), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(spannable);
        if (spans != null) {
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it they do not
            // respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
