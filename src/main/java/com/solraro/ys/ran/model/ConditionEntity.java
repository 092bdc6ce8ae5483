package com.solraro.ys.ran.model;

/**
 * One condition of a step (such as real-name verification) and whether the user meets it.
 */
public class ConditionEntity {
    private String conditionName;
    /**
     * True once the user meets the condition.
     */
    private boolean finish;

    public String getConditionName() {
        return conditionName;
    }

    public boolean isFinish() {
        return finish;
    }
}
