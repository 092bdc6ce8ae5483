/*
 * Joins the parts with the separator through String.join, and returns an empty string when the
 * array itself is null.
 */
package com.solraro.ys.ran.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static String join(String[] parts, String separator) {
        return parts == null ? "" : String.join(separator, parts);
    }
}
