// Stand-in for pager2banner's IndicatorView (com.to.aboomy:pager2banner), which is not served: a
// row of dots, the current page's in the selected colour, keeping the settings it was given.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The style and the two ratios are stored but never read, and every dot is drawn as a circle,
 * unlike the library's IndicatorView, which draws its dots in the chosen style.
 */
public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    public float indicatorRatio = 1, indicatorRadius = 3, selectedRatio = 1, selectedRadius = 3;
    public int indicatorStyle, indicatorColor = 0x88888888, selectorColor = 0xffffffff;
    private int count, current;

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        indicatorRatio = ratio;
        return this;
    }

    public IndicatorView setIndicatorRadius(float radius) {
        indicatorRadius = radius;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = ratio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float radius) {
        selectedRadius = radius;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = Math.max(indicatorRadius, selectedRadius) * 3 * density;
        float start = (getWidth() - step * count) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectorColor : indicatorColor);
            float r = (i == current ? selectedRadius : indicatorRadius) * density;
            canvas.drawCircle(start + step * i, getHeight() / 2f, r, paint);
        }
    }
}
