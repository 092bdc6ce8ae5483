package com.solraro.ys.ran.custom.navigation;

/**
 * Asked before a tapped tab opens; the tab opens only when the executor's next() is called.
 */
public interface BottomNavigationListener {
    /**
     * If next() is never called, the current tab stays open. item is the tapped tab's view.
     */
    void onSelectItem(BottomBaseItemView item, int pos, Executor e);
}
