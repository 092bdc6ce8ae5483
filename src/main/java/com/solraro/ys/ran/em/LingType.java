/*
 * Defines one countable item, LING, with code 1, a display name and its unit word, laid out like
 * KittenType. getName, getLing and getWei scan values() for the code and return null for any code
 * other than 1, so a caller formatting a count plus unit must guard against null.
 */
package com.solraro.ys.ran.em;

public enum LingType {
    LING(1, "猫儿令", "个");
    private int value;
    private String name;
    private String wei;

    LingType(int value, String name,String wei) {
        this.value = value;
        this.name = name;
        this.wei = wei;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getWei() {
        return wei;
    }

    public static String getName(int value) {
        for (LingType item :LingType.values()){
            if (item.getValue()==value){
                return item.getName();
            }
        }
        return null;
    }
    public static LingType getLing(int value) {
        for (LingType item :LingType.values()){
            if (item.getValue()==value){
                return item;
            }
        }
        return null;
    }
    public static String getWei(int value) {
        for (LingType item :LingType.values()){
            if (item.getValue()==value){
                return item.getWei();
            }
        }
        return null;
    }
}
