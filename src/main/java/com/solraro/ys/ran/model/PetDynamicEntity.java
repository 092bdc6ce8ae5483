package com.solraro.ys.ran.model;

/**
 * One line of the user's own pet dynamics (我的动态): what happened and when.
 */
public class PetDynamicEntity {
    private String content;
    /**
     * Text as sent, not a number of ms.
     */
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
