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
        // stripTrailingZeros alone turns 1000 fen into 1E+1; toPlainString makes it "10".
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * A value kept in units of 10^-point: formatMoney(12500, 4) reads "1.25".
     */
    public static String formatMoney(long value, int point) {
        return BigDecimal.valueOf(value).movePointLeft(point).stripTrailingZeros().toPlainString();
    }

    public static InputFilter lengthFilter(int max) {
        return new InputFilter.LengthFilter(max);
    }

    /**
     * Refuses input that would give more than digits decimals.
     */
    public static InputFilter decimalLengthFilter(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The text as it would read after the edit.
                String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int dot = text.indexOf('.');
                // Returning "" cancels the edit and null keeps it: with 2 digits, typing 5 after
                // 1.25 gives 1.255 and is refused.
                return dot >= 0 && text.length() - dot - 1 > digits ? "" : null;
            }
        };
    }
}
