package com.solraro.ys.ran.utils;

/**
 * Format checks of the forms' input.
 */
public class RegexUtils {

    /**
     * Delegates to the utilcode library's exact mobile-number pattern.
     */
    public static boolean isMobileExact(String input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileExact(input);
    }

    /**
     * A mainland ID number: 15 digits, or 18 with a valid check digit.
     */
    public static boolean isIDNumber(String input) {
        // Either form is accepted. Only the 18-digit form has its check digit verified.
        return com.blankj.utilcode.util.RegexUtils.isIDCard15(input)
                || com.blankj.utilcode.util.RegexUtils.isIDCard18Exact(input);
    }
}
