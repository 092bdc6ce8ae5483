package com.solraro.ys.ran.model.pet;

/**
 * A server payload; it holds the fields that the screens read.
 */
public class PetRanksModel {
    /**
     * No setters; each row is read as the server sent it.
     */
    private String nickName;
    private int kittenNum;

    public String getNickName() {
        return nickName;
    }

    public int getKittenNum() {
        return kittenNum;
    }
}
