/*
 * Defines one countable item, PET, with code 1, a display name and its unit word. The three static
 * lookups each scan values() for the code and return the name, the constant or the unit word; for
 * any code other than 1 they return null.
 */
package com.solraro.ys.ran.em;

public enum KittenType {
    PET(1, "猫崽", "只");
    private int value;
    private String name;
    private String wei;

    KittenType(int value, String name,String wei) {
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

    /**
     * This static overload takes a code, so it does not clash with the instance getName().
     */
    public static String getName(int value) {
        for (KittenType item :KittenType.values()){
            if (item.getValue()==value){
                return item.getName();
            }
        }
        return null;
    }
    public static KittenType getKitten(int value) {
        for (KittenType item :KittenType.values()){
            if (item.getValue()==value){
                return item;
            }
        }
        return null;
    }
    public static String getWei(int value) {
        for (KittenType item :KittenType.values()){
            if (item.getValue()==value){
                return item.getWei();
            }
        }
        return null;
    }
}
