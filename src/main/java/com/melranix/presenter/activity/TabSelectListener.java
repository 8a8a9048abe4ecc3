/*
 * Passes each tab selection on to MainActivity's pager; unselect and reselect do nothing.
 */
package com.melranix.presenter.activity;

import android.support.design.widget.TabLayout;

/**
 * Shows the page of the selected tab.
 */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    private final MainActivity activity;

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The page shifts with column count and language; for example, tab 0 is page 1 with one
        // column in English.
        activity.viewPager.setCurrentItem(MainPagerAdapter.pageForTab(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
