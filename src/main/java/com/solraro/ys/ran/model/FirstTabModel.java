package com.solraro.ys.ran.model;

/**
 * A badge for a home shortcut: the shortcut's name and the text to show on it.
 */
public class FirstTabModel {
    /**
     * tabName picks the shortcut by name; msg is the badge text on it.
     */
    private String tabName;
    private String msg;

    public String getTabName() {
        return tabName;
    }

    public String getMsg() {
        return msg;
    }
}
