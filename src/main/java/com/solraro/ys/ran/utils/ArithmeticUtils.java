package com.solraro.ys.ran.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money typed as yuan.
 */
public class ArithmeticUtils {

    /**
     * a × b, rounded half up to scale decimals.
     */
    public static double mul(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
