/*
 * Drives the app's main screen end to end under Robolectric through the shared Host helper, which
 * launches screens, reports the front one, runs pending work with settle and resets between
 * phases. Each test reaches MainActivity in one of two ways: by walking the tutorial, or through
 * open, which stores a language and skips the tutorial when it is in front. checkPages and
 * assertShows tie tab positions to pager positions. checkPages takes a list naming the tab of each
 * page and builds the inverse, the page of each tab, before any tap. The stored user index is
 * static state, so tearDown puts it back to -1 after every test.
 */
package com.melranix.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.fragment.FavouriteListFragment;
import com.melranix.presenter.fragment.FilterFragment;
import com.melranix.presenter.fragment.GroceryListFragment;
import com.melranix.presenter.fragment.RecipeListFragment;
import com.melranix.presenter.fragment.SettingsFragment;
import com.melranix.presenter.fragment.base.BaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.Arrays;

/**
 * The main screen's pages: first launch through the tutorial, tabs and pages in
 * both languages and widths, back from the favourites and grocery pages, the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** The page of each tab: recipes, favourites, grocery, settings. */
    private static final Class<?>[] PAGES = {RecipeListFragment.class, FavouriteListFragment.class,
            GroceryListFragment.class, SettingsFragment.class};
    /**
     * Marks the filter page in a tab-of-page list. It has no tab, so assertShows checks only its
     * class and not the tab bar, and checkPages leaves it out when building the inverse map.
     */
    private static final int FILTER = -1;

    @After
    public void tearDown() throws Exception {
        // backOnFavouritesWhenSignedInLeavesTheApp sets the index to 7. Putting it back here keeps
        // later tests signed out, and checkPages relies on that when it expects the register
        // screen.
        MyApp.setStoredIndex(-1);
        Host.reset();
    }

    @Test
    public void startRunsTutorialThenShowsThePageOfEachTab() {
        Host.backend();
        Host.launch();
        TutorialActivity tutorial = (TutorialActivity) Host.top();
        ViewPager slides = tutorial.findViewById(R.id.view_pager);
        LinearLayout dots = tutorial.findViewById(R.id.layoutDots);
        View next = tutorial.findViewById(R.id.btn_next);
        assertTrue(Host.texts(tutorial).containsAll(Arrays.asList("Find recipes", "Skip", "Next")));
        assertEquals(3, dots.getChildCount());
        // Two taps from the first slide land on the last one, index 2 of 3. On that slide the next
        // button is hidden, and dot 2 takes the third colour of the active-dot array.
        next.performClick();
        next.performClick();
        Host.settle();
        assertEquals(2, slides.getCurrentItem());
        assertTrue(Host.texts(tutorial).contains("Shop with ease"));
        assertEquals(tutorial.getResources().getIntArray(R.array.array_dot_active)[2],
                ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertFalse(next.isShown());

        tutorial.findViewById(R.id.btn_lets_start).performClick();
        MainActivity main = (MainActivity) Host.top();
        assertTrue(tutorial.isDestroyed());
        assertTrue(Host.texts(main).containsAll(Arrays.asList("Recipes", "Favourites", "Grocery", "Settings")));
        // On an English phone the filter page is pager item 0 and the recipe page is item 1, so
        // each tab t shows page t + 1.
        assertShows(main, 1, 0);
        for (int tab = 0; tab < 4; tab++) {
            tap(main, tab);
            assertShows(main, tab + 1, tab);
        }
    }

    @Test
    public void tabsAndPagesFollowEachOtherOnPhones() throws Exception {
        // English pages run filter, recipes, favourites, grocery, settings, giving pageOfTab [1,
        // 2, 3, 4]. Arabic reverses the order and puts the filter page last, giving pageOfTab [3,
        // 2, 1, 0].
        checkPages(open(LanguagePrefs.Language.ENGLISH), FILTER, 0, 1, 2, 3);
        Host.reset();
        checkPages(open(LanguagePrefs.Language.ARABIC), 3, 2, 1, 0, FILTER);
    }

    @Test
    @Config(qualifiers = "sw800dp-w820dp-h1180dp")
    public void tabsAndPagesFollowEachOtherOnTablets() throws Exception {
        // Without a filter page the pager has four items, and in English the page and tab numbers
        // match.
        checkPages(open(LanguagePrefs.Language.ENGLISH), 0, 1, 2, 3);
        Host.reset();
        checkPages(open(LanguagePrefs.Language.ARABIC), 3, 2, 1, 0);
    }

    @Test
    public void backOnFavouritesWhenSignedInLeavesTheApp() {
        MainActivity main = open(LanguagePrefs.Language.ENGLISH);
        // With an index other than -1, tab 1 opens the favourites page (item 2) without the
        // register screen. Back then finishes the activity instead of returning to the recipes.
        MyApp.setStoredIndex(7);
        tap(main, 1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("register"));
        main.onBackPressed();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.isFinishing());
    }

    @Test
    public void keyboardHidesTheTabBar() {
        MainActivity main = open(LanguagePrefs.Language.ENGLISH);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        int keyboard = main.getResources().getDimensionPixelSize(R.dimen.keyboard_height);
        // Shrinks the display by one pixel more than the keyboard dimension, then fires the
        // global-layout listeners by hand, because a changed display height does not fire them by
        // itself. Restoring the height and firing again brings the tab bar back.
        display.setHeight(height - keyboard - 1);
        main.holderUi.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, main.tabLayout.getVisibility());
        display.setHeight(height);
        main.holderUi.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, main.tabLayout.getVisibility());
    }

    /** Starts the app with the language stored, as a new process reads it, past the tutorial. */
    private static MainActivity open(LanguagePrefs.Language language) {
        Application app = RuntimeEnvironment.getApplication();
        LanguagePrefs.setLanguage(app, language);
        // Running onCreate again after writing the preference makes the application read the
        // language anew before the first screen is launched.
        app.onCreate();
        Host.backend();
        Host.launch();
        Activity front = Host.top();
        // The tutorial is in front only on a launch where it has not yet been shown, so it is
        // skipped only when present.
        if (front instanceof TutorialActivity) {
            front.findViewById(R.id.btn_skip).performClick();
        }
        return (MainActivity) Host.top();
    }

    /**
     * tabOfPage lists the tab of each page, FILTER for the filter page. The recipe page shows
     * first; each tab shows its page, and back while signed out leaves the favourites and grocery
     * pages for the recipe page; moving the pager selects each page's tab.
     */
    private static void checkPages(MainActivity main, int... tabOfPage) {
        // Inverts tabOfPage. For English phones, [FILTER, 0, 1, 2, 3] gives pageOfTab[0] = 1
        // through pageOfTab[3] = 4. Every list passed in names all four tabs, so no entry is left
        // at its default 0.
        int[] pageOfTab = new int[4];
        for (int page = 0; page < tabOfPage.length; page++) {
            if (tabOfPage[page] != FILTER) pageOfTab[tabOfPage[page]] = page;
        }
        // The list length doubles as the expected page count: 5 with the filter page and 4
        // without.
        assertEquals(tabOfPage.length, main.pagerAdapter.getCount());
        assertShows(main, pageOfTab[0], 0);
        // Tabs are tapped from settings down to recipes. Each back from grocery or favourites
        // lands on recipes, and the next tap starts from there.
        for (int tab = 3; tab >= 0; tab--) {
            tap(main, tab);
            assertShows(main, pageOfTab[tab], tab);
            // Signed out, tabs 1 and 2 open the register screen over their page. Back must close
            // it, return to the recipe page and keep the activity alive.
            if (tab == 1 || tab == 2) {
                assertNotNull(main.getSupportFragmentManager().findFragmentByTag("register"));
                main.onBackPressed();
                Host.settle();
                assertShows(main, pageOfTab[0], 0);
                assertNull(main.getSupportFragmentManager().findFragmentByTag("register"));
                assertFalse(main.isFinishing());
            }
        }
        // Moving the pager directly, with no tap, must select the matching tab. The filter page
        // selects no tab, so only its class is checked.
        for (int page = 0; page < tabOfPage.length; page++) {
            main.viewPager.setCurrentItem(page);
            Host.settle();
            assertShows(main, page, tabOfPage[page]);
        }
    }

    private static void tap(MainActivity main, int tab) {
        main.tabLayout.getChildAt(tab).performClick();
        // Runs the looper so the pager and tab changes the click causes are applied before the
        // asserts.
        Host.settle();
    }

    private static void assertShows(MainActivity main, int page, int tab) {
        assertEquals(page, main.viewPager.getCurrentItem());
        BaseFragment shown = main.currentPageFragment();
        // Expects PAGES[tab] for a real tab and FilterFragment for FILTER. The fragment's view
        // must actually be shown, not just attached.
        assertEquals(tab == FILTER ? FilterFragment.class : PAGES[tab], shown.getClass());
        assertTrue(shown.getView().isShown());
        if (tab != FILTER) assertEquals(tab, main.tabLayout.getSelectedTabPosition());
    }
}
