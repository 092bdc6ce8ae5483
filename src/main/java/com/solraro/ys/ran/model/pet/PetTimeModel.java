package com.solraro.ys.ran.model.pet;

import com.solraro.ys.ran.model.CatActModel;

import java.util.List;

/**
 * The kittens' escape time: the ways to reset it, when the kittens run away (detectPetTime, in
 * milliseconds) and the user's 猫儿令 and reset cards.
 */
public class PetTimeModel {
    private List<CatActModel> methods;
    /**
     * A moment in milliseconds. Subtract System.currentTimeMillis() for the time left: 90 000 ms
     * left is 1.5 minutes.
     */
    private long detectPetTime;
    private int catOrderNum;
    private int resetToken;

    public List<CatActModel> getMethods() {
        return methods;
    }

    public long getDetectPetTime() {
        return detectPetTime;
    }

    public int getCatOrderNum() {
        return catOrderNum;
    }

    public int getResetToken() {
        return resetToken;
    }
}
