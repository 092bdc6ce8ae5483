package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search box of the friend screens.
 */
public class ExEditText extends AppCompatEditText {

    /**
     * Only inflatable from XML; there is no Context-only constructor.
     */
    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
