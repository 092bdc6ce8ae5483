package com.solraro.ys.ran.model.game;

/**
 * The subordinates summary: how many, how many joined today, and the cat-pet earnings from them in fen.
 */
public class GameMyPeyModel {
    private int subordinates;
    private int registerToday;
    /**
     * Fen, held in a long: 880 shows as 8.80.
     */
    private long catPetEarn;

    public int getSubordinates() {
        return subordinates;
    }

    public int getRegisterToday() {
        return registerToday;
    }

    public long getCatPetEarn() {
        return catPetEarn;
    }
}
