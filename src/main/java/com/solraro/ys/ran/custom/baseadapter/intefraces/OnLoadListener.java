package com.solraro.ys.ran.custom.baseadapter.intefraces;

import com.solraro.ys.ran.custom.baseadapter.base.BaseFooter;

/**
 * Asked for the next page when a list's footer comes into view or is told to load.
 */
public interface OnLoadListener {
    /**
     * mBaseFooter is null when the load was started by autoLoading.
     */
    void onLoad(BaseFooter mBaseFooter);
}
