package com.solraro.ys.ran.custom.navigation;

/**
 * A bottom tab made of a title, its normal icon and its selected icon.
 */
public class MyCustomTabEntity implements CustomTabEntity {
    private final String title;
    private final int unSelectedIcon;
    private final int selectedIcon;

    /**
     * The unselected icon comes before the selected one here, unlike the getter order in
     * CustomTabEntity.
     */
    public MyCustomTabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
