package com.solraro.ys.ran.em;

/**
 * The states of a task taken on a reward: working on it, submitted for review, not passed,
 * finished (passed, timed out or given up, see completeType).
 */
public enum TaskState {
    /**
     * value is the numeric code, 1 to 4; getName returns the shown label, not the constant's
     * name().
     */
    JOBS(1, "进行中"),
    AUDIT(2, "待审核"),
    NOTPASS(3, "未通过"),
    FINISH(4, "已完成");
    private int value;
    private String name;

    TaskState(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
