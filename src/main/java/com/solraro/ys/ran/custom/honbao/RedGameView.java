package com.solraro.ys.ran.custom.honbao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The red-packet overlay the pet home shows while a bonus claim is under way.
 */
public class RedGameView extends FrameLayout {

    public RedGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A translucent black scrim: alpha 0x99, which is 153/255, about 60%.
        setBackgroundColor(0x99000000);
        TextView text = new TextView(context);
        text.setText("红包领取中...");
        text.setTextColor(0xffffe082);
        text.setTextSize(18);
        // The text is centred over the whole overlay.
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
