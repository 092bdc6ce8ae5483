package com.solraro.ys.ran.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money: each step works on the decimal text of its operands, so
 * 1.1 + 2.2 gives 3.3.
 */
public class ArithmeticUtils {

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    /**
     * The product rounded half up to scale decimals.
     */
    public static double mul(double v1, double v2, int scale) {
        // Half up: 0.125 at scale 2 gives 0.13.
        return decimal(v1).multiply(decimal(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The product rounded up (away from zero) to scale decimals: a fee of 0.101 is 0.11.
     */
    public static double mulUp(double v1, double v2, int scale) {
        return decimal(v1).multiply(decimal(v2)).setScale(scale, RoundingMode.UP).doubleValue();
    }

    /**
     * The quotient rounded half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        // A zero divisor throws ArithmeticException.
        return decimal(v1).divide(decimal(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double value) {
        // Double.toString gives the shortest text for the double, so 0.1 becomes exactly 0.1
        // rather than the binary value's long expansion.
        return new BigDecimal(Double.toString(value));
    }
}
