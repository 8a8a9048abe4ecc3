package com.melranix.presenter.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melranix.enums.LanguagePrefs;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.fragment.FavouriteListFragment;
import com.melranix.presenter.fragment.FilterFragment;
import com.melranix.presenter.fragment.GroceryListFragment;
import com.melranix.presenter.fragment.RecipeListFragment;
import com.melranix.presenter.fragment.SettingsFragment;

/**
 * MainActivity's pages. With one column: filter, recipes, favourites, grocery, settings; with two
 * or more the filter is a dialog and has no page. In any language but English the order is
 * mirrored. Tabs 0 to 3 (recipes, favourites, grocery, settings) map to pages through
 * pageForTab and tabForPage.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Example: tab 1 (favourites) is page 2 for one column in English, page 1 for two columns,
     * and page 2 in Arabic.
     */
    static int pageForTab(int tab) {
        if (MyApp.currentLanguage != LanguagePrefs.Language.ENGLISH)
            return 3 - tab;
        return MainActivity.galleryColumns == 1 ? tab + 1 : tab;
    }

    /**
     * The tab of a page, or -1 for the filter page.
     */
    static int tabForPage(int page) {
        if (MyApp.currentLanguage != LanguagePrefs.Language.ENGLISH)
            return page <= 3 ? 3 - page : -1;
        return MainActivity.galleryColumns == 1 ? page - 1 : page;
    }

    @Override
    public Fragment getItem(int position) {
        switch (tabForPage(position)) {
            case 0:
                return RecipeListFragment.newInstance();
            case 1:
                return FavouriteListFragment.newInstance();
            case 2:
                return GroceryListFragment.newInstance();
            case 3:
                return SettingsFragment.newInstance();
            default:
                return FilterFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return MainActivity.galleryColumns == 1 ? 5 : 4;
    }
}
