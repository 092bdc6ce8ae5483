package com.solraro.ys.ran.config;

import android.widget.TextView;

import com.solraro.ys.ran.em.TaskState;

/**
 * The status label of a task row, for the worker's list and the merchant's.
 */
public class StatusType {
    private static final String[] FINISH = {"已完成", "已超时", "已放弃"};

    /**
     * A finished task reads by its completeType (0 passed, 1 timed out, 2 given up); a task under
     * complaint reads "投诉中"; a task waiting for review reads "待审核" to the merchant and
     * "审核中" to the worker.
     */
    public void setTaskStatusBackground(int taskStatus, int completeType, int complaintType, int examineType, TextView label, boolean merchant) {
        String text = "";
        // There is no break, so the last state matching the value wins. An unknown status keeps
        // "".
        for (TaskState state : TaskState.values()) {
            if (state.getValue() == taskStatus) {
                text = state.getName();
            }
        }
        // A completeType outside 0..2 keeps the state's own name.
        if (taskStatus == TaskState.FINISH.getValue() && completeType >= 0 && completeType < FINISH.length) {
            text = FINISH[completeType];
        } else if (taskStatus == TaskState.AUDIT.getValue() && !merchant) {
            text = "审核中";
        }
        // Checked last, so a complaint overrides every other label.
        if (complaintType == 1) {
            text = "投诉中";
        }
        label.setText(text);
        // The selected state marks every unfinished task.
        label.setSelected(taskStatus != TaskState.FINISH.getValue());
    }
}
