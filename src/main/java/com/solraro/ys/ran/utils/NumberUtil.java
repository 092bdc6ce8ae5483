package com.solraro.ys.ran.utils;

import android.text.InputFilter;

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

    /**
     * A value kept in units of 10^-point: formatMoney(12500, 4) reads "1.25".
     */
    public static String formatMoney(long value, int point) {
        return BigDecimal.valueOf(value).movePointLeft(point).stripTrailingZeros().toPlainString();
    }

    public static InputFilter lengthFilter(int max) {
        return new InputFilter.LengthFilter(max);
    }
}
