/*
 * Runs the same checks on the recipe, favourite and grocery content providers through the
 * application's ContentResolver. row builds one row's values with date_created and date_added
 * equal, and recipeIds runs a query filtered by user and reads column 1 as the recipe id. The
 * first test covers bulk insert, ordering by either date, replacement of a second row for the same
 * recipe and user, and delete by user. The second covers update and delete addressed by a row id
 * appended to the URI.
 */
package com.melranix.model.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The three providers, through a ContentResolver, as ResultRepository and the togglers use them. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private static ContentValues row(int recipeId, int userId, long date) {
        // Both date columns get the same value, so either ordering gives the same result for these
        // rows.
        ContentValues values = new ContentValues();
        values.put("recipe_id", recipeId);
        values.put("json", "{\"recipe_id\":" + recipeId + "}");
        values.put("user_id", userId);
        values.put("date_created", date);
        values.put("date_added", date);
        return values;
    }

    private static List<Integer> recipeIds(ContentResolver resolver, Uri uri, int userId, String order) {
        List<Integer> ids = new ArrayList<>();
        // Column 1 holds the recipe id; column 0 is the row id, as the second test reads it.
        try (Cursor cursor = resolver.query(uri, null, "user_id = ?", new String[]{userId + ""}, order)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(1));
            }
        }
        return ids;
    }

    @Test
    public void eachProviderStoresQueriesReplacesAndDeletesByUser() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (Uri uri : new Uri[]{RecipeProvider.CONTENT_URI, FavouriteProvider.CONTENT_URI, GroceryProvider.CONTENT_URI}) {
            // User 7 gets three rows and user 8 one, so the user filter and the user-scoped delete
            // can be told apart.
            int stored = resolver.bulkInsert(uri, new ContentValues[]{row(1, 7, 100), row(2, 7, 300), row(3, 7, 200), row(1, 8, 50)});
            assertEquals(4, stored);
            // date_created DESC: 300 (recipe 2), 200 (recipe 3), 100 (recipe 1); the trailing
            // space in the order is accepted.
            assertEquals(List.of(2, 3, 1), recipeIds(resolver, uri, 7, "date_created DESC "));

            // A second row for the same recipe and user replaces the first.
            resolver.bulkInsert(uri, new ContentValues[]{row(1, 7, 400)});
            // User 7 still has three rows, not four; recipe 1 now has date 400, so date_added DESC
            // gives 1 (400), 2 (300), 3 (200).
            assertEquals(List.of(1, 2, 3), recipeIds(resolver, uri, 7, "date_added DESC "));

            // Only user 7's three rows are deleted; user 8's row remains.
            assertEquals(3, resolver.delete(uri, "user_id = ?", new String[]{"7"}));
            assertEquals(List.of(), recipeIds(resolver, uri, 7, null));
            assertEquals(List.of(1), recipeIds(resolver, uri, 8, null));
        }
    }

    @Test
    public void aRowAddressedByIdIsTheOnlyOneUpdatedOrDeleted() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (Uri uri : new Uri[]{RecipeProvider.CONTENT_URI, FavouriteProvider.CONTENT_URI, GroceryProvider.CONTENT_URI}) {
            resolver.bulkInsert(uri, new ContentValues[]{row(1, 9, 100), row(2, 9, 200)});
            Uri first;
            // Column 0 of the matching row is its row id.
            try (Cursor cursor = resolver.query(uri, null, "recipe_id = 1 AND user_id = 9", null, null)) {
                cursor.moveToFirst();
                first = Uri.withAppendedPath(uri, cursor.getLong(0) + "");
            }
            String[] both = {"1", "2"};
            // The selection matches both rows, but the row id in the URI limits the update to one,
            // so the count is 1.
            assertEquals(1, resolver.update(first, row(1, 9, 300), "recipe_id = ? OR recipe_id = ?", both));
            // Both rows remain; recipe 1, now dated 300, comes first.
            assertEquals(List.of(1, 2), recipeIds(resolver, uri, 9, "date_created DESC"));
            // The delete by the same URI also removes only that row, leaving recipe 2.
            assertEquals(1, resolver.delete(first, "recipe_id = ? OR recipe_id = ?", both));
            assertEquals(List.of(2), recipeIds(resolver, uri, 9, null));
        }
    }
}
