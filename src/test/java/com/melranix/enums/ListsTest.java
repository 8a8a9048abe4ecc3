package com.melranix.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melranix.Host;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.model.myobjects.RecipeItem;
import com.melranix.model.myobjects.RegisterBody;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites, grocery list and likes from the app's start against the backend stand-in: the star,
 * plus and heart on recipe rows and on the recipe screen, the favourites and grocery pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Child indexes in the tab layout: child 1 opens the favourites page and child 2 the grocery
     * page.
     */
    private static final int FAVOURITES = 1, GROCERY = 2;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and used by page, tab and the back presses.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** Starts the backend stand-in and the app, as the given user or signed out, past the tutorial. */
    private void start(RegisterResponse.ResultEntity user) {
        Host.backend();
        launch(user);
    }

    private void launch(RegisterResponse.ResultEntity user) {
        // null means signed out: no profile is saved.
        if (user != null) {
            // The profile as the app stores it on signing in; MyApp reads it when the process starts.
            ListPreferences.saveProfile(app, user);
            // Calling onCreate again replays the process start on the already-created application,
            // so the saved profile takes effect without a new process.
            app.onCreate();
        }
        main = Host.launch();
        // On a first launch a tutorial activity sits on top; skipping it returns to MainActivity.
        if (Host.top() != main) {
            Host.top().findViewById(R.id.btn_skip).performClick();
        }
        assertEquals(main, Host.top());
    }

    /**
     * User id 1 is also the id used in the RecipeItem(1, ...) calls that stand for this user's
     * lists on the backend.
     */
    private static RegisterResponse.ResultEntity demoUser() {
        RegisterResponse.ResultEntity user = new RegisterResponse.ResultEntity();
        user.setUserId(1);
        user.setEmail("demo@example.com");
        user.setName("Demo Cook");
        return user;
    }

    /**
     * Depth-first with the parent before its children, so matches come in layout order; a view
     * that is not shown is skipped together with its whole subtree.
     */
    private static void find(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) found.add(view);
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The shown views with the id under the view. */
    private static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        find(root, id, found);
        return found;
    }

    /**
     * Every row search starts from the pager, so views outside the pages, such as the recipe
     * screen, are not searched.
     */
    private View page() {
        return main.findViewById(R.id.view_pager);
    }

    /** The titles of the rows on the page in front, top to bottom as the list holds them. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (View title : shown(page(), R.id.tv_title)) titles.add(((TextView) title).getText().toString());
        return titles;
    }

    /** In the row of the page in front that shows the title, the view with the id; with id 0, the row. */
    private View row(String title, int id) {
        for (View view : shown(page(), R.id.tv_title)) {
            // For the first title that matches, the loop climbs parents: with id 0 up to the first
            // view with a click listener, the row itself, otherwise up to the first ancestor that
            // contains the id.
            if (((TextView) view).getText().toString().equals(title)) {
                while (id == 0 ? !view.hasOnClickListeners() : view.findViewById(id) == null) view = (View) view.getParent();
                return id == 0 ? view : view.findViewById(id);
            }
        }
        // Failing with the titles that are shown makes a wrong title or a wrong page easy to spot.
        throw new AssertionError("no row " + title + " in " + titles());
    }

    /**
     * Clicks the tab's child view, then settles so the page can load its list.
     */
    private void tab(int tab) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        Host.settle();
    }

    private static int icon(View button) {
        // getCreatedFromResId gives the drawable resource the button shows, so the asserts compare
        // R.drawable ids.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so assertNull(dialog()) means that no dialog is
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void answer(int button) {
        // With no dialog showing this throws a NullPointerException, which fails the test.
        dialog().findViewById(button).performClick();
        Host.settle();
    }

    /** Pulls the page's list down, as a finger does. */
    private void pull() {
        // The first shown refresh layout on the page.
        View layout = shown(page(), R.id.pull_to_refresh).get(0);
        long time = SystemClock.uptimeMillis();
        // Down at y 10, moves to 60 and then 600, up at 600, all at x 50: a 590-pixel downward
        // drag.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], 50, step[1], 0));
        }
        // Lets the refresh's download finish before titles are read.
        Host.settle();
    }

    @Test
    public void starOnRecipeRowAddsToFavouritesPage() {
        start(demoUser());
        View star = row("Red Lentil Soup", R.id.btn_add_to_favourite);
        star.performClick();
        // Checked before settling: while the request is in flight the progress shows and the star
        // is hidden.
        assertEquals(View.VISIBLE, row("Red Lentil Soup", R.id.progress_favorite).getVisibility());
        assertEquals(View.GONE, star.getVisibility());
        Host.settle();
        // After settling the star shows the full icon.
        assertEquals(R.drawable.ic_star_full, icon(row("Red Lentil Soup", R.id.btn_add_to_favourite)));
        tab(FAVOURITES);
        // The favourites page lists the starred recipe.
        assertEquals(List.of("Red Lentil Soup"), titles());
    }

    @Test
    public void plusOnRecipeScreenAddsToGroceryPage() {
        start(demoUser());
        // Id 0 gives the row itself, whose click opens the recipe screen.
        row("Creamy Chicken Pasta", 0).performClick();
        Host.settle();
        // The recipe screen is shown in container_major.
        View screen = main.findViewById(R.id.container_major);
        shown(screen, R.id.btn_add_to_grocery).get(0).performClick();
        // One progress view shows while the request runs.
        assertEquals(1, shown(screen, R.id.progress_grocery).size());
        Host.settle();
        assertEquals(R.drawable.ic_plus_ok_for_bar, icon(shown(screen, R.id.btn_add_to_grocery).get(0)));
        // Back closes the recipe screen before switching tabs.
        main.onBackPressed();
        Host.settle();
        tab(GROCERY);
        assertEquals(List.of("Creamy Chicken Pasta"), titles());
    }

    @Test
    public void heartOnRecipeRowMarksLike() {
        start(demoUser());
        row("Date and Oat Biscuits", R.id.btn_add_to_like).performClick();
        assertEquals(View.VISIBLE, row("Date and Oat Biscuits", R.id.progress_like).getVisibility());
        Host.settle();
        assertEquals(R.drawable.ic_heart_full, icon(row("Date and Oat Biscuits", R.id.btn_add_to_like)));
        // A second tap on the heart clears the like.
        row("Date and Oat Biscuits", R.id.btn_add_to_like).performClick();
        Host.settle();
        assertEquals(R.drawable.ic_heart_null, icon(row("Date and Oat Biscuits", R.id.btn_add_to_like)));
    }

    /** The recipe screen of the row with the title, opened as a tap on the row does. */
    private View open(String title) {
        row(title, 0).performClick();
        Host.settle();
        return main.findViewById(R.id.container_major);
    }

    private void tap(String title, int... buttons) {
        // One tap at a time, each answered before the next, as a person taps.
        for (int button : buttons) {
            row(title, button).performClick();
            Host.settle();
        }
    }

    @Test
    public void deleteAsksFirstConfirmRemovesCancelKeeps() {
        start(demoUser());
        // Red Lentil Soup goes into both favourites and groceries, Fluffy Honey Pancakes only into
        // favourites.
        tap("Red Lentil Soup", R.id.btn_add_to_favourite, R.id.btn_add_to_grocery);
        tap("Fluffy Honey Pancakes", R.id.btn_add_to_favourite);
        // On the recipe screen, the star of a favourite asks first; cancel leaves it a favourite.
        View screen = open("Fluffy Honey Pancakes");
        shown(screen, R.id.btn_add_to_favourite).get(0).performClick();
        Host.settle();
        // The confirmation dialog uses the favourite-specific message.
        assertEquals(app.getString(R.string.dd_confirm_favourite), ((TextView) dialog().findViewById(R.id.text1)).getText().toString());
        answer(R.id.btn_cancel);
        // After cancel the screen's star still shows the favourite icon.
        assertEquals(R.drawable.ic_favorite_bar, icon(shown(screen, R.id.btn_add_to_favourite).get(0)));
        main.onBackPressed();
        Host.settle();

        tab(FAVOURITES);
        // The later favourite is listed first.
        assertEquals(List.of("Fluffy Honey Pancakes", "Red Lentil Soup"), titles());
        tap("Red Lentil Soup", R.id.btn_delete);
        // Cancelling the delete keeps the row and its delete button.
        answer(R.id.btn_cancel);
        assertEquals(List.of("Fluffy Honey Pancakes", "Red Lentil Soup"), titles());
        assertTrue(row("Red Lentil Soup", R.id.btn_delete).isShown());
        tap("Red Lentil Soup", R.id.btn_delete);
        // Confirming removes only that row.
        answer(R.id.btn_confirm);
        assertEquals(List.of("Fluffy Honey Pancakes"), titles());

        tab(GROCERY);
        tap("Red Lentil Soup", R.id.btn_delete);
        // The grocery page asks with its own message.
        assertEquals(app.getString(R.string.dd_confirm_grocery), ((TextView) dialog().findViewById(R.id.text1)).getText().toString());
        answer(R.id.btn_confirm);
        assertEquals(List.of(), titles());
        // With the list empty, the empty holder shows.
        assertEquals(1, shown(page(), R.id.holder_empty).size());
    }

    @Test
    public void searchKeepsRowsWhoseEnglishOrArabicTitleHoldsTheText() {
        start(demoUser());
        for (String title : new String[]{"Vegetable Stir-Fry Noodles", "Date and Oat Biscuits", "Red Lentil Soup"}) {
            // Three recipes in both lists give each page three rows to search.
            tap(title, R.id.btn_add_to_favourite, R.id.btn_add_to_grocery);
        }
        for (int list : new int[]{FAVOURITES, GROCERY}) {
            tab(list);
            // Opens the page's search field.
            shown(page(), R.id.btn_search_start).get(0).performClick();
            Host.settle();
            TextView search = (TextView) shown(page(), R.id.tv_search).get(0);
            // Upper-case text still finds the English title, so matching ignores case.
            search.setText("LENTIL");
            assertEquals(List.of("Red Lentil Soup"), titles());
            search.setText("التمر");
            // The Arabic text matches Date and Oat Biscuits only.
            assertEquals(List.of("Date and Oat Biscuits"), titles());
            // A found row opens its own recipe.
            row("Date and Oat Biscuits", 0).performClick();
            Host.settle();
            // The recipe screen's fragment is tagged with the recipe id, 4 for Date and Oat
            // Biscuits, the same id the grocery call in the restart test uses.
            assertEquals("4", main.getSupportFragmentManager().findFragmentById(R.id.container_major).getTag());
            main.onBackPressed();
            Host.settle();
            search.setText("pancakes");
            // With no match the search holder shows, not the empty holder.
            assertEquals(List.of(), titles());
            assertEquals(1, shown(page(), R.id.holder_search).size());
            assertEquals(0, shown(page(), R.id.holder_empty).size());
            shown(page(), R.id.btn_search_cancel).get(0).performClick();
            // Cancelling the search brings back all three rows and hides the search holder.
            assertEquals(3, titles().size());
            assertEquals(0, shown(page(), R.id.holder_search).size());
        }
    }

    @Test
    public void listsAreKeptAcrossRestartAndPullDownloadsThemAgain() throws Exception {
        start(demoUser());
        tap("Red Lentil Soup", R.id.btn_add_to_favourite);
        tap("Creamy Chicken Pasta", R.id.btn_add_to_grocery);
        // A new process, with the backend out of reach: the lists come from the phone's storage.
        Host.reset();
        // Stopped so the lists below can only come from the phone's storage.
        BackendServer.stop();
        launch(demoUser());
        tab(FAVOURITES);
        assertEquals(List.of("Red Lentil Soup"), titles());
        tab(GROCERY);
        assertEquals(List.of("Creamy Chicken Pasta"), titles());
        // Another phone of the user changed the grocery list; pulling the page down fetches it.
        Host.backend();
        // The restarted backend starts afresh without the pasta, so after this call user 1's
        // grocery list on the server is recipe 4 alone, and the pull replaces the stored list with
        // it.
        ApiClient.getApi().manageGrocery(new RecipeItem(1, 4)).execute();
        pull();
        assertEquals(List.of("Date and Oat Biscuits"), titles());
        // The refresh indicator is off once the download is done.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) shown(page(), R.id.pull_to_refresh).get(0)).isRefreshing());
    }

    @Test
    public void signedOutStarPlusAndHeartAskToSignIn() {
        start(null);
        // Signed out, the heart asks to sign in; cancel closes the dialog.
        tap("Red Lentil Soup", R.id.btn_add_to_like);
        answer(R.id.btn_cancel);
        assertNull(dialog());
        tap("Red Lentil Soup", R.id.btn_add_to_grocery);
        answer(R.id.btn_cancel);
        tap("Red Lentil Soup", R.id.btn_add_to_favourite);
        answer(R.id.btn_cancel);
        // Cancelling never opens the register screen.
        assertNull(main.getFragmentManager().findFragmentByTag("register"));
        View screen = open("Red Lentil Soup");
        shown(screen, R.id.btn_add_to_favourite).get(0).performClick();
        Host.settle();
        // Confirming the sign-in question from the recipe screen opens the register fragment and
        // closes the dialog.
        answer(R.id.btn_confirm);
        assertNull(dialog());
        assertNotNull(main.getFragmentManager().findFragmentByTag("register"));
    }

    @Test
    public void refusedToggleShowsTheBackendsMessage() throws Exception {
        Host.backend();
        // A second user registered on the backend with a hashed password; launch saves this
        // profile.
        RegisterResponse.ResultEntity user = ApiClient.getApi().register(new RegisterBody("Second Cook", "second@example.com", PasswordHasher.hash("Cook1234"))).execute().body().getResult();
        launch(user);
        // The backend starts afresh and no longer knows the user.
        Host.backend();
        // The backend refuses the unknown user and its message is shown as a toast.
        tap("Red Lentil Soup", R.id.btn_add_to_favourite);
        assertEquals("Unknown user", ShadowToast.getTextOfLatestToast());
        // A refused or failed toggle puts the row back as it was, with its button shown again.
        tap("Red Lentil Soup", R.id.btn_add_to_grocery);
        // With the server stopped the like fails with the no-internet message.
        BackendServer.stop();
        tap("Red Lentil Soup", R.id.btn_add_to_like);
        assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        // All three buttons are back to their empty icons and every progress view is gone.
        assertEquals(R.drawable.ic_star_null, icon(row("Red Lentil Soup", R.id.btn_add_to_favourite)));
        assertEquals(R.drawable.ic_plus, icon(row("Red Lentil Soup", R.id.btn_add_to_grocery)));
        assertEquals(R.drawable.ic_heart_null, icon(row("Red Lentil Soup", R.id.btn_add_to_like)));
        for (int progress : new int[]{R.id.progress_favorite, R.id.progress_grocery, R.id.progress_like}) {
            assertEquals(View.GONE, row("Red Lentil Soup", progress).getVisibility());
        }
        tab(FAVOURITES);
        // Nothing was stored as a favourite.
        assertEquals(List.of(), titles());
    }
}
