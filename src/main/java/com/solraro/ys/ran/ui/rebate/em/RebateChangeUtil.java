/*
 * Turns a long amount into text by adding a fixed unit suffix.
 */
package com.solraro.ys.ran.ui.rebate.em;

public class RebateChangeUtil {

    public static String getRebate(long value){
        return value+"猫崽";
    }
}
