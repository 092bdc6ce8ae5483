// Stand-in for the jzxiang TimePickerDialog library (com.jzxiang.pickerview), not served on Maven here.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
