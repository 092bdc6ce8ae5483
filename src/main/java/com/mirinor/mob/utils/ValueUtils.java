package com.mirinor.mob.utils;

import java.util.List;
import java.util.Map;

/**
 * Reads loosely typed values out of parsed JSON: numbers and booleans may arrive as text, and a
 * missing or unreadable value gives the default.
 */
public class ValueUtils {

    public static Integer getInt(Object value) {
        return getInt(value, 0);
    }

    public static int getInt(Object value, int defaultValue) {
        // Values outside the int range wrap: 4294967297 becomes 1.
        return (int) getLong(value, defaultValue);
    }

    public static long getLong(Object value) {
        return getLong(value, 0);
    }

    public static long getLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Text such as " 12 " parses to 12. "1.5", "abc" and null give the default.
            return value == null ? defaultValue : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // "true" in any case or a nonzero number is true. "false", "0", null and other text are
        // false.
        return "true".equalsIgnoreCase(getString(value)) || getLong(value, 0) != 0;
    }

    /**
     * The value when it fits the default's type; a parsed map or list is copied into the default,
     * whose own type the caller's variable may name.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object value, T defaultValue) {
        // Maps and lists are merged into the default and the default is returned, so the caller
        // keeps its own collection type. The default is changed in place.
        if (value instanceof Map && defaultValue instanceof Map) {
            ((Map<Object, Object>) defaultValue).putAll((Map<Object, Object>) value);
        } else if (value instanceof List && defaultValue instanceof List) {
            ((List<Object>) defaultValue).addAll((List<Object>) value);
        } else if (defaultValue != null && defaultValue.getClass().isInstance(value)) {
            // Only when value is an instance of the default's class. A null default always returns
            // null.
            return (T) value;
        }
        return defaultValue;
    }
}
