// Stand-in for pager2banner's Indicator (com.to.aboomy:pager2banner), which is not served: what
// Banner tells its page indicator.
package com.to.aboomy.pager2banner;

import android.view.View;

public interface Indicator {
    View getView();

    void initIndicatorCount(int pagerCount);

    void onPageSelected(int position);
}
