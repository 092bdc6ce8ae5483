/*
 * Replaces a plain colour background given in XML with a GradientDrawable of the same colour and a
 * corner radius far larger than the view, so its ends come out fully round; any other kind of
 * background is left as it is.
 */
package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose plain colour background is drawn with fully rounded ends.
 */
public class RounTextView extends AppCompatTextView {

    public RounTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The check runs once, in the constructor, so a background set later keeps its own shape.
        if (getBackground() instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) getBackground()).getColor());
            round.setCornerRadius(Float.MAX_VALUE / 2);
            setBackground(round);
        }
    }
}
