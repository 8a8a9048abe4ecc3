/*
 * Drives the recipe list page of a launched MainActivity under Robolectric against the local
 * backend, reading the page's adapter, RecyclerView and holders directly through the
 * RecipeListFragment that start finds. Downloads show up as service intents started on the
 * application: pagesAsked reads those, and Host.settle lets the pending work run and its answers
 * reach the page. Each test sets up the backend (or stops it) and any stored preferences before
 * start. tearDown's Host.reset ends the process state, and a test calls the same reset to mimic a
 * new process that has only stored preferences and database rows.
 */
package com.melranix.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.model.myobjects.RecipeItem;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The recipe list page: download on resume, paging, pull to refresh, search and the error messages. */
@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {
    /**
     * The titles in the order the list shows them. Row 0 is recipe 6 and row 1 is recipe 4 (see
     * the marks test), so the order is not by id. Recipe 5 has no English title and is not among
     * them.
     */
    private static final List<String> ENGLISH = List.of("Vegetable Stir-Fry Noodles", "Date and Oat Biscuits",
            "Creamy Chicken Pasta", "Red Lentil Soup", "Fluffy Honey Pancakes");
    /**
     * Used to store preferences and, through shadowOf, to read the service intents the app has
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Set by start; it stays null if no RecipeListFragment is attached to the activity.
     */
    private RecipeListFragment page;

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** Launches the app as from the home screen and closes the tutorial if it opens. */
    private void start() {
        Host.launch();
        View skip = Host.top().findViewById(R.id.btn_skip);
        // On a launch where no tutorial opens there is no skip button, findViewById returns null
        // and no click is made.
        if (skip != null) skip.performClick();
        main = (MainActivity) Host.top();
        // Scans the activity's fragments; if more than one is a RecipeListFragment, the last one
        // found is kept.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof RecipeListFragment) page = (RecipeListFragment) fragment;
        }
    }

    /** The titles of the rows the list shows. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Stops one short of the item count because the adapter's last position is the loading row
        // read by loadingRowShown, not a recipe. Rows whose title view is hidden are left out.
        for (int i = 0; i < page.adapter.getItemCount() - 1; i++) {
            TextView title = page.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            if (title.isShown()) titles.add(title.getText().toString());
        }
        return titles;
    }

    private View row(int position, int id) {
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private boolean loadingRowShown() {
        // The loading row lives at the adapter's last position; isShown is true only if the row
        // and all its ancestors are visible.
        return page.recyclerView.findViewHolderForAdapterPosition(page.adapter.getItemCount() - 1).itemView.isShown();
    }

    /** The recipe pages the app has asked MyIntentService for and that have not run yet. */
    private List<Integer> pagesAsked() {
        List<Integer> pages = new ArrayList<>();
        // Robolectric records every service intent started on the application. Only the list
        // downloads are picked, by action suffix, and an intent without the page extra reads as
        // -1.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getAction().endsWith("DOWNLOAD_RECIPE_LIST")) {
                pages.add(intent.getIntExtra("com.melranix.controller.services.extra.RECIPE_PAGE", -1));
            }
        }
        return pages;
    }

    private void scrollToEnd() {
        // Scrolls by the height of the first child, which these tests use to reach the end of the
        // list and trigger the next page.
        page.recyclerView.scrollTo(0, page.recyclerView.getChildAt(0).getHeight());
    }

    /** A finger drags the list down from its top. */
    private void pullDown() {
        View view = page.pullToRefresh;
        // All three events share one down time, so they form one gesture: the finger goes from y
        // 10 to 400 over 100 ms, a drag from the top that the refresh layout takes as a pull.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Stores a signed-in user as the app's own sign-in does. */
    private void signIn(int userId) {
        // Only the user id is set. loadState reads the stored profile back into the running app,
        // so the next download is made as this user without a restart.
        RegisterResponse.ResultEntity user = new RegisterResponse.ResultEntity();
        user.setUserId(userId);
        ListPreferences.saveProfile(app, user);
        ListPreferences.loadState(app);
    }

    private static int icon(View button) {
        // Returns the resource id the button's drawable was created from, so mark icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheBackendsRecipes() {
        Host.backend();
        start();

        assertEquals(ENGLISH, titles());
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(List.of("430 kcal", "20 min", "350 kcal", "25 min")));
        // The picture the backend serves (64 px wide) replaces the placeholder.
        assertEquals(64, ((BitmapDrawable) ((ImageView) row(0, R.id.im_icon)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void signedInMarksShowAndResumeDownloadsPageOneOnlyAfter24Hours() throws Exception {
        Host.backend();
        signIn(1);
        // Each execute is a blocking call, so the backend holds all three of user 1's marks on
        // recipe 4 before the app launches and downloads.
        ApiClient.getApi().manageFavourite(new RecipeItem(1, 4)).execute();
        ApiClient.getApi().manageGrocery(new RecipeItem(1, 4)).execute();
        ApiClient.getApi().manageLike(new RecipeItem(1, 4)).execute();
        start();
        // The signed-in user's marks on recipe 4 (row 1), none on recipe 6 (row 0).
        assertEquals(R.drawable.ic_star_full, icon(row(1, R.id.btn_add_to_favourite)));
        assertEquals(R.drawable.ic_plus_ok_2, icon(row(1, R.id.btn_add_to_grocery)));
        assertEquals(R.drawable.ic_heart_full, icon(row(1, R.id.btn_add_to_like)));
        assertEquals(R.drawable.ic_star_null, icon(row(0, R.id.btn_add_to_favourite)));

        // Synced just now: a new process reads the list from the database, the backend being down.
        Host.reset();
        // The database rows outlive Host.reset, so with the server stopped the titles below can
        // only come from the stored list.
        BackendServer.stop();
        start();
        assertEquals(ENGLISH, titles());

        // Backdates the last sync by 25 hours (25 × 3,600,000 = 90,000,000 ms), one hour past the
        // 24-hour limit, so the next resume has to download again.
        ListPreferences.saveRecipeProgress(app, 2, 2, System.currentTimeMillis() - 25 * 3600_000L);
        ActivityController<?> controller = Host.stack.get(0);
        // The first controller on Host.stack is the MainActivity. Pausing and resuming it reruns
        // the resume check, which asks for page 1 alone.
        controller.pause().resume();
        assertEquals(List.of(1), pagesAsked());
    }

    @Test
    public void refreshStartsAtPageOneAndScrollingPagesUntilTheLast() {
        Host.backend();
        start();
        assertEquals(2, MyApp.MODE_SINGLE);
        assertEquals(2, MyApp.MODE_MULTI);
        // The start download has already filled the list, so reaching the end asks for no page and
        // shows no loading row.
        scrollToEnd();
        assertEquals(List.of(), pagesAsked());
        assertFalse(loadingRowShown());

        page.recyclerView.scrollTo(0, 0);
        pullDown();
        assertTrue(page.pullToRefresh.isRefreshing());
        // The pull shows the spinner and asks for page 1 only; settle then runs the download and
        // the spinner stops.
        assertEquals(List.of(1), pagesAsked());
        Host.settle();
        assertFalse(page.pullToRefresh.isRefreshing());
        // A refresh replaces the list with page one, which holds the first two titles.
        assertEquals(ENGLISH.subList(0, 2), titles());

        scrollToEnd();
        assertEquals(List.of(2), pagesAsked());
        // At the end of a two-row list page 2 is asked for, and the loading row shows while it is
        // pending.
        assertTrue(loadingRowShown());
        Host.settle();
        assertEquals(ENGLISH, titles());
        assertFalse(loadingRowShown());
        scrollToEnd();
        // Page 2 brings the remaining three titles; with all five in, a further scroll to the end
        // asks for nothing, so paging stops after the last page.
        assertEquals(List.of(), pagesAsked());
    }

    @Test
    public void aRefreshRightAfterTheStartStillPagesOnScrolling() {
        Host.backend();
        start();
        // A pull before any scroll must still leave paging on, which the page 2 request on the
        // later end scroll shows.
        pullDown();
        Host.settle();
        assertEquals(ENGLISH.subList(0, 2), titles());
        scrollToEnd();
        assertEquals(List.of(2), pagesAsked());
    }

    @Test
    public void searchAsksTheBackendAndShowsItsHolders() {
        Host.backend();
        start();
        page.btnSearchStart.performClick();
        assertTrue(page.tvSearch.isShown());

        // Setting the text alone starts a page 1 download with the query; no confirm tap is
        // needed.
        page.tvSearch.setText("lentil");
        assertEquals(List.of(1), pagesAsked());
        Host.settle();
        assertEquals(List.of("Red Lentil Soup"), titles());
        assertFalse(page.holderSearch.isShown() || page.holderEmpty.isShown());

        page.tvSearch.setText("lentils with rice");
        Host.settle();
        assertEquals(List.of(), titles());
        // With no match the list is empty, and the search holder shows rather than the empty
        // holder.
        assertTrue(page.holderSearch.isShown());
        assertFalse(page.holderEmpty.isShown());

        // Cancel hides the search box and brings back all five titles.
        page.btnSearchCancel.performClick();
        Host.settle();
        assertFalse(page.tvSearch.isShown());
        assertEquals(ENGLISH, titles());
        assertFalse(page.holderSearch.isShown() || page.holderEmpty.isShown());
    }

    @Test
    public void recipesBlankInTheCurrentLanguageAreNotShown() throws Exception {
        Host.backend();
        start();
        // Recipe 5 has no English title.
        assertEquals(ENGLISH, titles());

        // Arabic stored, then a new process (the application starts again) reads the same stored
        // rows; recipe 6 has no Arabic title.
        Host.reset();
        LanguagePrefs.setLanguage(app, LanguagePrefs.Language.ARABIC);
        // The language is stored before app.onCreate, so the application reads Arabic when it
        // starts again over the same stored rows.
        app.onCreate();
        start();
        List<String> titles = titles();
        // Five titles again: recipe 5 now appears, recipe 6 drops out, and no blank title row is
        // shown.
        assertEquals(5, titles.size());
        assertFalse(titles.contains(""));
        assertEquals("كبسة الدجاج", titles.get(0));
    }

    @Test
    public void unreachableAndRefusingBackendsShowTheirMessages() {
        Host.backend();
        BackendServer.stop();
        // Fresh favourites and grocery lists stay in the database, so only the recipe list downloads.
        ListPreferences.saveFavouriteTime(app, System.currentTimeMillis());
        // Recent favourite and grocery times keep those lists from downloading, so the recipe list
        // is the only call that fails and its toast is the latest one.
        ListPreferences.saveGroceryTime(app, System.currentTimeMillis());
        start();
        assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(page.holderEmpty.isShown());
        assertFalse(loadingRowShown());

        // An unknown user is refused.
        Host.backend();
        // The server is back but does not know user 99, so the refresh gets a refusing answer
        // instead of a connection failure, and a different message.
        signIn(99);
        // Clearing the toasts lets the count show that a refused refresh gives exactly one
        // message.
        ShadowToast.reset();
        pullDown();
        Host.settle();
        assertEquals(app.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(page.pullToRefresh.isRefreshing());
        assertTrue(page.holderEmpty.isShown());
    }
}
