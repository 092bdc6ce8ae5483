package com.solraro.ys.ran.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Amounts come from the server in fen; the screens show yuan.
 */
public class NumberUtil {

    /**
     * 150 fen reads "1.5", 100 reads "1".
     */
    public static String formatMoney(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    public static InputFilter lengthFilter(int max) {
        return new InputFilter.LengthFilter(max);
    }

    /**
     * Refuses an edit that would leave more than max digits after the decimal point.
     */
    public static InputFilter decimalLengthFilter(final int max) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int dot = text.indexOf('.');
                return dot >= 0 && text.length() - dot - 1 > max ? "" : null;
            }
        };
    }
}
