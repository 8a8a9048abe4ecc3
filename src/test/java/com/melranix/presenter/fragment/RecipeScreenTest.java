package com.melranix.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.internal.EmbeddedPlayer;
import com.melranix.Host;
import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.IngredientsEntity;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The recipe screen: opened from the lists, its sections, "I have" marks, video and sharing. */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {

    @After
    public void tearDown() throws Exception {
        Host.reset();
    }

    /** Launches the app and closes the first-launch tutorial as a person does. */
    private static MainActivity main() {
        Host.launch();
        // The first back press closes the tutorial, so the activity on top afterwards is the
        // MainActivity.
        Host.top().onBackPressed();
        return (MainActivity) Host.top();
    }

    /** Taps the recipe's row on the recipe page and returns the screen it opens. */
    private static RecipeFragment open(MainActivity main, int recipeId) {
        // shown searches only visible views, so a recycler_view on a hidden page is passed over.
        RecyclerView list = shown(main.getWindow().getDecorView(), R.id.recycler_view);
        // The row's adapter position is the index in recipeResults of the same object that
        // recipeResultMap holds for the id. The recipe must already be downloaded and its row laid
        // out, or there is no view holder to tap.
        list.findViewHolderForAdapterPosition(MyApp.recipeResults.indexOf(MyApp.recipeResultMap.get(recipeId))).itemView.performClick();
        Host.settle();
        // The cast holds only if the tap put a RecipeFragment into container_major.
        return (RecipeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_major);
    }

    /** The first shown view with the id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        // Depth-first search in pre-order. A hidden view ends the search down its branch, since
        // none of its children can be shown.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("melranix.api") + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        // Blocks the calling thread; body().string() reads the whole answer as text.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * A user who put the noodles (recipe 6) on the grocery list on the backend, signed in on this
     * phone: the stored profile that MyApp loads at the process start.
     */
    private static MainActivity signedInWithNoodlesOnGroceryList(int userId) throws Exception {
        // The grocery entry is made on the backend before sign-in, so the app's first download
        // after main() brings the noodles into its grocery list.
        post("grocery", "{\"user_id\":" + userId + ",\"recipe_id\":6}");
        RegisterResponse.ResultEntity profile = new RegisterResponse.ResultEntity();
        profile.setUserId(userId);
        Application app = RuntimeEnvironment.getApplication();
        ListPreferences.saveProfile(app, profile);
        // Stores the profile and reloads it, so the launch that follows runs as this user.
        ListPreferences.loadState(app);
        return main();
    }

    /** Taps the first ingredient's "I have" mark; returns its row. */
    private static View tapFirstIngredient(RecipeFragment screen) {
        // Position 0 of list_ingredients is the first ingredient. The tap goes to the whole row.
        View row = ((RecyclerView) screen.getView().findViewById(R.id.list_ingredients)).findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        return row;
    }

    private static String stored(Uri uri, int recipeId) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, "recipe_id = ?", new String[]{recipeId + ""}, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndex("json"));
        }
    }

    @Test
    public void openingARecipeFromTheListShowsItsSections() {
        Host.backend();
        MainActivity main = main();
        RecipeFragment screen = open(main, 6);

        // The screen's tag is the recipe id, which later tests look up to confirm the screen
        // closed.
        assertEquals("6", screen.getTag());
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Vegetable Stir-Fry Noodles", "430 kcal", "20 min",
                "200 g egg noodles", "Cook the noodles and drain them.", "Toss in the noodles and soy sauce and serve.",
                "Nutrition facts", "Protein", "12 g")));
        EmbeddedPlayer player = ((YouTubePlayerSupportFragment) screen.getChildFragmentManager().findFragmentById(R.id.youtube_fragment)).getPlayer();
        assertEquals("noodlesEn01", player.getVideoId());
        // Signed out, the ingredients carry no marks.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.im_indicator).getVisibility());
        // The recipe as a screen's arguments carry it in a parcel.
        Parcel parcel = Parcel.obtain();
        // Writing the recipe to a parcel and reading it back through CREATOR must keep fields such
        // as dateCreated.
        screen.recipe.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(1706227200L, ResultEntity.CREATOR.createFromParcel(parcel).getDateCreated());
    }

    @Test
    public void aSettledMarkIsCopiedIntoEveryListHoldingTheRecipeAndStored() throws Exception {
        Host.backend();
        MainActivity main = signedInWithNoodlesOnGroceryList(1);
        RecipeFragment screen = open(main, 6);
        IngredientsEntity noodles = screen.recipe.getIngredients().get(0);

        View row = tapFirstIngredient(screen);
        // At once: marked, and waiting for the answer with taps off.
        assertTrue(noodles.isHave() && noodles.isLoading());
        assertEquals(R.drawable.ic_round_ok_red, shadowOf(((ImageView) row.findViewById(R.id.im_indicator)).getDrawable()).getCreatedFromResId());
        // Before any answer arrives, the mark is set, loading is on, the red tick shows and the
        // row's listener is removed, so a second tap cannot send another request.
        assertFalse(row.hasOnClickListeners());

        Host.settle();
        assertTrue(noodles.isHave() && !noodles.isLoading());
        // The recipe list's copy and the grocery list's.
        assertTrue(MyApp.recipeResultMap.get(6).getIngredients().get(0).isHave());
        assertTrue(MyApp.groceryResultMap.get(6).getIngredients().get(0).isHave());
        assertTrue(stored(RecipeProvider.CONTENT_URI, 6).contains("\"have\":true"));
        assertTrue(stored(GroceryProvider.CONTENT_URI, 6).contains("\"have\":true"));
        // The backend keeps the mark.
        assertTrue(post("get-grocery", "{\"user_id\":1}").matches(".*\"ingredient_id\":601[^}]*\"have\":true.*"));
    }

    @Test
    public void aRefusedOrFailedMarkIsPutBackWithTheMessage() throws Exception {
        Host.backend();
        // Registers a new user and keeps only the digits after user_id. User 1 is known to any
        // fresh backend, so a new id is needed for a refusal.
        int userId = Integer.parseInt(post("user-add", "{\"name\":\"Sam\",\"email\":\"sam@example.com\",\"password\":\"x\"}")
                .replaceAll(".*\"user_id\":(\\d+).*", "$1"));
        MainActivity main = signedInWithNoodlesOnGroceryList(userId);
        RecipeFragment screen = open(main, 6);
        IngredientsEntity noodles = screen.recipe.getIngredients().get(0);

        // A restarted backend no longer knows the user and refuses.
        Host.backend();
        // The restarted backend refuses the unknown user, and its own message becomes the toast.
        tapFirstIngredient(screen);
        Host.settle();
        assertEquals("Unknown user", ShadowToast.getTextOfLatestToast());
        // A refused mark is put back: both have and loading are off again.
        assertFalse(noodles.isHave() || noodles.isLoading());

        BackendServer.stop();
        View row = tapFirstIngredient(screen);
        Host.settle();
        assertEquals(main.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(noodles.isHave() || noodles.isLoading());
        // A connection failure gives the no-internet message, undoes the mark the same way and
        // gives the row its listener back.
        assertTrue(row.hasOnClickListeners());
        // The answer to a mark sent just before the screen closed finds no screen to tell.
        tapFirstIngredient(screen);
        // Back removes the screen while the mark is still pending; settle must then deliver the
        // answer without failing.
        main.onBackPressed();
        Host.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("6"));
    }

    @Test
    public void backLeavesFullscreenVideoFirstThenClosesTheScreen() {
        Host.backend();
        MainActivity main = main();
        RecipeFragment screen = open(main, 6);
        EmbeddedPlayer player = ((YouTubePlayerSupportFragment) screen.getChildFragmentManager().findFragmentById(R.id.youtube_fragment)).getPlayer();
        // The player's own fullscreen button.
        player.setFullscreen(true);

        // The first back only leaves fullscreen and keeps the screen; the second back removes it.
        main.onBackPressed();
        Host.settle();
        assertFalse(player.isFullscreen());
        assertTrue(screen.isVisible());

        main.onBackPressed();
        Host.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("6"));
    }

    @Test
    public void inArabicTheScreenPlaysAndSharesTheArabicVersion() {
        Application app = RuntimeEnvironment.getApplication();
        LanguagePrefs.setLanguage(app, LanguagePrefs.Language.ARABIC);
        // Arabic is stored and the application created again before launch, so the download and
        // the screen both use Arabic data.
        app.onCreate();
        Host.backend();
        MainActivity main = main();
        RecipeFragment screen = open(main, 5);
        assertEquals("kabsaAr0001", ((YouTubePlayerSupportFragment) screen.getChildFragmentManager().findFragmentById(R.id.youtube_fragment)).getPlayer().getVideoId());

        // Share wraps an ACTION_SEND in a chooser; the text it sends is the recipe's Arabic text.
        screen.getView().findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("كبسة الدجاج لكل العائلة.", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
