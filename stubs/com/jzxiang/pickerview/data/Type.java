// Stand-in for the jzxiang TimePickerDialog library (com.jzxiang.pickerview), not served on Maven here.
package com.jzxiang.pickerview.data;

/**
 * Which wheels the picker shows; ALL is year to minute.
 */
public enum Type {
    /**
     * Only ALL exists here; the library also has narrower types such as YEAR_MONTH_DAY.
     */
    ALL
}
