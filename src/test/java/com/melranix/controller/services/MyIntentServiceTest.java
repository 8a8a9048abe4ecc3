package com.melranix.controller.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melranix.Host;
import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.LanguagePrefs;
import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.RecipeItem;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** MyIntentService's three downloads against the backend stand-in, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class MyIntentServiceTest {
    /**
     * The action suffixes listened for; a broadcast whose action is not in this list is never
     * added to heard, so it would not show up in the exact-list asserts.
     */
    private static final String[] ACTIONS = {"LOAD_RECIPE_LIST", "UPDATE_RECIPE_LIST", "LOAD_FAVOURITE_LIST",
            "UPDATE_FAVOURITE_LIST", "LOAD_GROCERY_LIST", "UPDATE_GROCERY_LIST", "ERROR", "NO_NETWORK", "ERROR_MAINTENENCE"};
    private final Application app = RuntimeEnvironment.getApplication();
    /** The broadcasts heard, in order, without the "com.melranix.broadcast." prefix. */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void listen() {
        // A single receiver instance serves every action, so heard keeps the overall order in
        // which broadcasts of different actions arrived.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Removing the prefix works for every heard action because every filter below is
                // built from the same prefix.
                heard.add(intent.getAction().substring("com.melranix.broadcast.".length()));
            }
        };
        for (String action : ACTIONS) {
            // Registration happens before the backend starts and before any download, so no
            // broadcast of a test is lost.
            LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("com.melranix.broadcast." + action));
        }
        // Started after the receivers are in place; tests that need the server unreachable stop it
        // afterwards.
        Host.backend();
    }

    @After
    public void tearDown() throws Exception {
        // Run after each test so that static state a test changed, such as the MyApp fields or a
        // stopped backend, is cleared before the next one.
        Host.reset();
    }

    /** The stored user's rows of a provider, by recipe id in the stored order. */
    private Map<Integer, ResultEntity> stored(Uri uri) {
        // A LinkedHashMap keeps the cursor's date_created DESC order in keySet, which the order
        // asserts rely on.
        Map<Integer, ResultEntity> rows = new LinkedHashMap<>();
        // Filtering on MyApp.getStoredIndex() restricts rows to the current user; column 1 is read
        // as the recipe id and column 2 as the stored JSON.
        try (Cursor cursor = app.getContentResolver().query(uri, null, "user_id = ?", new String[]{MyApp.getStoredIndex() + ""}, "date_created DESC")) {
            while (cursor.moveToNext()) {
                // A repeated recipe id would overwrite the earlier entry in the map.
                rows.put(cursor.getInt(1), new Gson().fromJson(cursor.getString(2), ResultEntity.class));
            }
        }
        return rows;
    }

    @Test
    public void recipePageIsStoredWithItsProgressAndLoadBroadcast() {
        // The 2 passed here is the value the MODE_SINGLE and MODE_MULTI asserts below expect to
        // see.
        MyIntentService.startRecipesDownload(app, 2, true);
        // Lets the service's request, the database writes and the broadcast complete before
        // anything is checked.
        Host.settle();

        // isSyncing is not set in this test and only the load broadcast is heard.
        assertEquals(List.of("LOAD_RECIPE_LIST"), heard);
        Map<Integer, ResultEntity> rows = stored(RecipeProvider.CONTENT_URI);
        // Three rows for the stored user, newest first: recipe 3, then 2, then 1.
        assertEquals(List.of(3, 2, 1), new ArrayList<>(rows.keySet()));
        assertEquals("Creamy Chicken Pasta", rows.get(3).getTitleEn());
        assertEquals(2, MyApp.MODE_SINGLE);
        assertEquals(2, MyApp.MODE_MULTI);
        // A successful download stamps lastSyncTime; the no-network test checks it stays 0.
        assertTrue(MyApp.lastSyncTime > 0);
        // In English the ingredient blank in English goes; the step blank only in Arabic stays.
        assertEquals(3, rows.get(3).getIngredients().size());
        assertEquals(4, rows.get(2).getNewMethods().size());
    }

    @Test
    public void signedInUsersFavouritesAndGroceriesAreStoredWithoutEntriesBlankInArabic() throws Exception {
        // Acts as signed-in user 1; stored() then filters on this index.
        MyApp.setStoredIndex(1);
        // With Arabic current, entries are judged blank by their Arabic text, as the asserts below
        // show.
        MyApp.currentLanguage = LanguagePrefs.Language.ARABIC;
        // Puts recipe 6 in user 1's favourites and recipe 2 in the grocery list directly on the
        // backend, so the downloads have something to fetch.
        ApiClient.getApi().manageFavourite(new RecipeItem(1, 6)).execute();
        ApiClient.getApi().manageGrocery(new RecipeItem(1, 2)).execute();
        MyIntentService.startFavouritesDownload(app);
        MyIntentService.startGroceryDownload(app);
        // One settle runs both downloads; the heard order matches the order in which they were
        // started.
        Host.settle();

        assertEquals(List.of("LOAD_FAVOURITE_LIST", "LOAD_GROCERY_LIST"), heard);
        ResultEntity favourite = stored(FavouriteProvider.CONTENT_URI).get(6);
        // Only the one favourite added above is stored for the user.
        assertEquals(1, stored(FavouriteProvider.CONTENT_URI).size());
        assertEquals(1, favourite.getIsFavourite());
        // Recipe 6 has no Arabic ingredients or steps; recipe 2 loses its step that is only a space in Arabic.
        assertEquals(0, favourite.getIngredients().size());
        assertEquals(0, favourite.getNewMethods().size());
        Map<Integer, ResultEntity> groceries = stored(GroceryProvider.CONTENT_URI);
        assertEquals(List.of(2), new ArrayList<>(groceries.keySet()));
        // Recipe 2 keeps 3 steps in Arabic, against 4 in English in the first test.
        assertEquals(3, groceries.get(2).getNewMethods().size());
        assertTrue(MyApp.lastFavouriteSync > 0 && MyApp.lastGrocerySync > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPageWithAStepMissingItsTextSendsMaintenanceAndEndsTheSync() throws Exception {
        Field recipes = BackendServer.class.getDeclaredField("recipes");
        // The backend's recipe list is a private static field, hence setAccessible and get(null);
        // the unnumbered line that follows removes description_en from the first step of the first
        // recipe.
        recipes.setAccessible(true);
        ((List<JsonObject>) recipes.get(null)).get(0).getAsJsonArray("new_method").get(0).getAsJsonObject().remove("description_en");
        // Set as during a running sync, so the test can check that the failure clears it.
        MyApp.isSyncing = true;
        MyIntentService.startRecipesDownload(app, 1, true);
        Host.settle();

        // The maintenance broadcast follows the update broadcast, and nothing is stored: one step
        // without its text drops the whole page.
        assertEquals(List.of("UPDATE_RECIPE_LIST", "ERROR_MAINTENENCE"), heard);
        assertFalse(MyApp.isSyncing);
        assertEquals(0, stored(RecipeProvider.CONTENT_URI).size());
    }

    @Test
    public void downloadsWithTheServerUnreachableSendNoNetwork() {
        // With the server stopped every request fails to connect.
        BackendServer.stop();
        MyApp.isSyncing = true;
        MyIntentService.startRecipesDownload(app, 1, true);
        MyIntentService.startFavouritesDownload(app);
        MyIntentService.startGroceryDownload(app);
        Host.settle();

        // Each download sends its update broadcast and then NO_NETWORK, in the order the downloads
        // were started.
        assertEquals(List.of("UPDATE_RECIPE_LIST", "NO_NETWORK", "UPDATE_FAVOURITE_LIST", "NO_NETWORK",
                "UPDATE_GROCERY_LIST", "NO_NETWORK"), heard);
        assertFalse(MyApp.isSyncing);
        // A failed download leaves the sync time at its initial 0.
        assertEquals(0, MyApp.lastSyncTime);
        assertEquals(0, stored(RecipeProvider.CONTENT_URI).size());
    }
}
