package com.solraro.ys.ran.custom.navigation;

/**
 * One bottom tab: its title and its icons when selected and when not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    /**
     * Icons are drawable resource ids passed to ImageView.setImageResource.
     */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
