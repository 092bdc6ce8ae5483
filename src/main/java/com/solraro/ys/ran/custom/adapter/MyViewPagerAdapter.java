/*
 * Two parallel lists keep the fragments and the titles in the order they were added. A position
 * indexes both lists, so getItem and getPageTitle always match.
 */
package com.solraro.ys.ran.custom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, each with an optional title for a tab bar.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is resumed, and pages off screen stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * A null title is still stored so both lists keep the same length, and getPageTitle then
     * returns null.
     */
    public void addFragment(Fragment fragment) {
        addFragment(null, fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
