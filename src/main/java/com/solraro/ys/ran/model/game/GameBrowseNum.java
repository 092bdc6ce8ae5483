package com.solraro.ys.ran.model.game;

/**
 * How many rewarded views of one kind the user has had today.
 */
public class GameBrowseNum {
    private int type;
    /**
     * The only field with a setter; type stays as received.
     */
    private int num;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
