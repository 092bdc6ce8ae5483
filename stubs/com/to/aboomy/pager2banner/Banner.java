// Stand-in for pager2banner's Banner (com.to.aboomy:pager2banner), which is not served: a
// ViewPager2 showing the caller's RecyclerView adapter, an optional page indicator along its
// bottom, and side margins that let the neighbouring pages show.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The autoPlay flag is stored, but this stub never turns a page by itself, unlike the library's
 * Banner, which turns pages on a timer while auto-play is on.
 */
public class Banner extends FrameLayout {
    private final ViewPager2 viewPager2;
    private Indicator indicator;
    public boolean autoPlay = true;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        addView(indicator.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (12 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        return this;
    }

    public Banner setAdapter(final RecyclerView.Adapter adapter) {
        viewPager2.setAdapter(adapter);
        if (indicator != null) {
            indicator.initIndicatorCount(adapter.getItemCount());
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    indicator.initIndicatorCount(adapter.getItemCount());
                }
            });
        }
        return this;
    }

    public Banner setPageMargin(int tlWidth, int itemMargin) {
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        recyclerView.setPadding(tlWidth + itemMargin, 0, tlWidth + itemMargin, 0);
        recyclerView.setClipToPadding(false);
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(callback);
        return this;
    }

    public int getCurrentPager() {
        return viewPager2.getCurrentItem();
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }
}
