/*
 * Lays out children like a FrameLayout, but first rewrites the pixel size and margins of each
 * child that carries this class's LayoutParams, using fractions set on those params. onMeasure
 * does the conversion from the incoming measure specs on every pass, then lets FrameLayout measure
 * with the new values. The generate and check overrides give every child these params, so the
 * fractions can be set on any of them.
 */
package com.solraro.ys.ran.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame whose children may be placed and sized by fractions of the frame (a QR code on a
 * poster): top and left margins and width as parts of its width and height.
 */
public class PercentLayout extends FrameLayout {

    public PercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // A width fraction of 0 or less keeps the child's own width and height; otherwise
                // the child becomes a square, e.g. a 1080 px wide frame with widthPercent 0.25
                // gives a 270 × 270 child.
                if (params.widthPercent > 0) {
                    params.width = (int) (width * params.widthPercent);
                    params.height = params.width;
                }
                // Margins are always overwritten, so a zero fraction clears any margin set in XML;
                // top uses the height, left the width, e.g. height 1920 and marginTopPercent 0.5
                // give topMargin 960.
                params.topMargin = (int) (height * params.marginTopPercent);
                params.leftMargin = (int) (width * params.marginLeftPercent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over from foreign params; their margins and gravity are
        // dropped.
        return new LayoutParams(p.width, p.height);
    }

    /**
     * The fractions start at 0 and are set only through the setters; the XML constructor reads no
     * fraction attributes.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        private float marginTopPercent;
        private float marginLeftPercent;
        private float widthPercent;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setMarginTopPercent(float percent) {
            marginTopPercent = percent;
        }

        public void setMarginLeftPercent(float percent) {
            marginLeftPercent = percent;
        }

        public void setWidthPercent(float percent) {
            widthPercent = percent;
        }
    }
}
