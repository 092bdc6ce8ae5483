/*
 * setTime stores the remaining milliseconds and redraws the label. startDown posts a one-second
 * tick that subtracts 1000 and reposts itself while time is left. The label rounds up to whole
 * seconds and changes to 领取 at zero or below, and detaching removes any pending tick.
 */
package com.solraro.ys.ran.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The watch-to-earn coin: counts the set time down by the second, then reads "领取" and is
 * reached.
 */
public class LookCountDownView extends AppCompatTextView {
    private long left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left -= 1000;
            show();
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public LookCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTime(long ms) {
        left = ms;
        show();
    }

    public boolean isReachEnd() {
        return left <= 0;
    }

    public void startDown() {
        // Removing the tick first keeps repeated calls from running two ticks at once, which would
        // count down twice as fast.
        removeCallbacks(tick);
        if (left > 0) {
            postDelayed(tick, 1000);
        }
    }

    private void show() {
        // The value is rounded up: 1500 ms shows 2s, 1000 ms shows 1s, and 0 or less shows 领取.
        setText(left > 0 ? (left + 999) / 1000 + "s" : "领取");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
