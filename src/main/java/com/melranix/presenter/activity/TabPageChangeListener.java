package com.melranix.presenter.activity;

import android.support.v4.view.ViewPager;

import com.melranix.presenter.application.MyApp;

/**
 * Follows the pager in the tab bar. The filter page is brought above the tab bar, every other page
 * keeps the tab bar on top. While signed out, the favourites and grocery pages open registration.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int tab = MainPagerAdapter.tabForPage(position);
        if (tab < 0) {
            activity.viewPager.bringToFront();
            // The page stays resumed beside the recipe page, so it redraws the shared filter, which
            // the reset bar may have cleared, when it comes into view.
            activity.currentPageFragment().updateButtons();
            return;
        }
        // Leaving the filter page gives back the layout's order, so that the add-recipe button
        // and the screens placed in container_major show above the pages again.
        if (activity.holderUi.getChildAt(0) != activity.viewPager) {
            activity.addRecipeButton.bringToFront();
            activity.containerMajor.bringToFront();
        }
        activity.tabLayout.bringToFront();
        if (activity.tabLayout.getSelectedTabPosition() != tab)
            activity.tabLayout.getTabAt(tab).select();
        // The page coming into view shows the rows stored since it was last built.
        activity.currentPageFragment().refreshList();
        // onBackPressed leaves these registration pages for the list page and pops the register
        // screen opened here.
        if (MyApp.getStoredIndex() == -1 && (tab == 1 || tab == 2) && activity.getSupportFragmentManager().findFragmentByTag("register") == null)
            activity.onConfirm();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
