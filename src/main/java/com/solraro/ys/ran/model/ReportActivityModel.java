package com.solraro.ys.ran.model;

import java.io.Serializable;

/**
 * What a report is about: its type, the user reported, the object's id and a readable line.
 */
public class ReportActivityModel implements Serializable {
    /**
     * Serializable, so every field must stay serializable too.
     */
    private int type;
    /**
     * A boxed Long, so it stays null until setUid is called.
     */
    private Long uid;
    private String typeMessage;
    private String message;

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setTypeMessage(String typeMessage) {
        this.typeMessage = typeMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
