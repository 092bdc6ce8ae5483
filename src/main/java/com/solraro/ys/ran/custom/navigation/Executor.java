package com.solraro.ys.ran.custom.navigation;

/**
 * Handed to the tab listener: next() opens the tapped tab, cancel() keeps the current one.
 */
public interface Executor {
    void next();

    /**
     * Does nothing in BottomNavigationView; leaving next() uncalled has the same effect.
     */
    void cancel();
}
