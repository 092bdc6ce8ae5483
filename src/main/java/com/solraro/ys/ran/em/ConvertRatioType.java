/*
 * Describes three conversions keyed by integer codes 1 to 3, each with a source name, a target
 * name and the unit word used when counting the target. getConvertRatioType scans values() for the
 * code and returns null for any other number, so callers must check the result.
 */
package com.solraro.ys.ran.em;

public enum ConvertRatioType {
    SP(1, "商户分", "猫儿令", "个"),
    ML(2, "商户分", "猫粮", "颗"),
    GAME(3, "猫崽", "猫粮", "颗");
    private int type;
    private String name;
    private String toName;
    private String wei;

    ConvertRatioType(int type, String name, String toName, String wei) {
        this.type = type;
        this.name = name;
        this.toName = toName;
        this.wei = wei;
    }

    public static ConvertRatioType getConvertRatioType(int type) {
        for (ConvertRatioType item : ConvertRatioType.values()) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getToName() {
        return toName;
    }

    public String getWei() {
        return wei;
    }
}
