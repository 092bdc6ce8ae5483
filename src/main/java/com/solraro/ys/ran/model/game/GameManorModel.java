package com.solraro.ys.ran.model.game;

/**
 * The 猫宠 manor's state: the kitten's sex (0 while none is received, 1 公, 2 母), the cat food
 * held, the cat's weight in grams and the nests.
 */
public class GameManorModel {
    /**
     * 0 means no kitten has been received yet; check for it before showing 公 or 母.
     */
    private int sex;
    private int catFood;
    /**
     * Grams: 1500 is 1.5 kg.
     */
    private int weight;
    private int nestNum;

    public int getSex() {
        return sex;
    }

    public int getCatFood() {
        return catFood;
    }

    public int getWeight() {
        return weight;
    }

    public int getNestNum() {
        return nestNum;
    }
}
