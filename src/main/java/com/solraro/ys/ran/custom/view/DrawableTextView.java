package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with its compound drawables, used as a button.
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Only the XML-inflation constructor exists, so it cannot be built in code from a Context
     * alone.
     */
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
