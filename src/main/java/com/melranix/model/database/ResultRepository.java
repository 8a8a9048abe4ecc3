/*
 * Mirrors three per-user SQLite tables (recipes, favourites, grocery items) into the static lists
 * and maps on MyApp, and writes lists back through the matching content providers. Each load
 * queries the rows for MyApp.getStoredIndex() and turns the json column back into a ResultEntity
 * with Gson. It keeps only entries titled in MyApp.currentLanguage, then sends a local broadcast
 * so listeners can redraw. Each save serialises every entity to one row and hands the whole array
 * to bulkInsert, which the providers run in one transaction. Loads and saves share the stored user
 * index, so both must run with the same user selected.
 */
package com.melranix.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melranix.enums.LanguagePrefs;
import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;

import java.util.List;

public class ResultRepository {
    /**
     * Does nothing on a null context. If the query returns no cursor, the lists keep their old
     * contents but the broadcast is still sent.
     */
    public static void loadRecipes(Context context) {
        if (context != null) {
            // A null projection returns the columns in table order, so index 1 is recipe_id and
            // index 2 is json; the newest date_created comes first.
            Cursor cursor = context.getContentResolver().query(RecipeProvider.CONTENT_URI, null, "user_id = ?", new String[]{MyApp.getStoredIndex() + ""}, "date_created DESC ");
            Gson gson = new Gson();

            if (cursor != null) {
                // The list and the map are both emptied before refilling, so entries from another
                // user or language do not linger.
                MyApp.recipeResults.clear();
                MyApp.recipeResultMap.clear();
                if (cursor.moveToFirst()) {
                    do {
                        ResultEntity recipe = gson.fromJson(cursor.getString(2), ResultEntity.class);
                        // Since && binds tighter than ||, this reads as (English and an English
                        // title) or (Arabic and an Arabic title). For example, an entry with only
                        // an Arabic title is skipped while the language is English, and any other
                        // language keeps nothing.
                        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH && !TextUtils.isEmpty(recipe.getTitleEn()) || MyApp.currentLanguage == LanguagePrefs.Language.ARABIC && !TextUtils.isEmpty(recipe.getTitleAr())) {
                            MyApp.recipeResults.add(recipe);
                            // Keyed by recipe_id. The table's UNIQUE(recipe_id, user_id) allows at
                            // most one row per key for this user, so nothing is overwritten here.
                            MyApp.recipeResultMap.put(cursor.getInt(1), recipe);
                        }
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }

            // Sent after the cursor is closed, so receivers that read MyApp.recipeResults see the
            // finished list.
            Intent intent = new Intent("com.melranix.broadcast.UPDATE_RECIPE_LIST");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Unlike the favourite and grocery saves, existing rows are not deleted first. A row with the
     * same recipe_id and user_id is replaced and others stay; a null list writes nothing.
     */
    public static void saveRecipes(Context context,List<ResultEntity> recipeResults) {
        if (recipeResults != null) {
            ContentValues[] cv = new ContentValues[recipeResults.size()];
            Gson gson = new Gson();

            for (int i = 0; i < recipeResults.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("recipe_id", recipeResults.get(i).getRecipeId());
                contentValues.put("json", gson.toJson(recipeResults.get(i)));
                contentValues.put("user_id", MyApp.getStoredIndex());
                // date_added is not set, so recipe rows hold null there.
                contentValues.put("date_created", recipeResults.get(i).getDateCreated());
                cv[i] = contentValues;
            }
            // If any row fails to insert, the provider throws SQLException and rolls back the
            // whole batch.
            context.getContentResolver().bulkInsert(RecipeProvider.CONTENT_URI, cv);
        }
    }

    public static void loadFavourites(Context context) {
        if (context != null) {
            // Rows come from FavouriteProvider and fill MyApp.favouriteResults and
            // favouriteResultMap, newest date_added first.
            Cursor cursor = context.getContentResolver().query(FavouriteProvider.CONTENT_URI, null, "user_id = ?", new String[]{MyApp.getStoredIndex() + ""}, "date_added DESC ");
            Gson gson = new Gson();

            if (cursor != null) {
                MyApp.favouriteResults.clear();
                MyApp.favouriteResultMap.clear();
                if (cursor.moveToFirst()) {
                    do {
                        ResultEntity favourite = gson.fromJson(cursor.getString(2), ResultEntity.class);
                        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH && !TextUtils.isEmpty(favourite.getTitleEn()) || MyApp.currentLanguage == LanguagePrefs.Language.ARABIC && !TextUtils.isEmpty(favourite.getTitleAr())) {
                            MyApp.favouriteResults.add(favourite);
                            MyApp.favouriteResultMap.put(cursor.getInt(1), favourite);
                        }
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }

            Intent intent = new Intent("com.melranix.broadcast.UPDATE_FAVOURITE_LIST");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void saveFavourites(Context context,List<ResultEntity> favouriteResults) {
        // Removes all of the user's favourite rows first, so the stored set becomes exactly the
        // given list, and a null list leaves none. The delete and the bulk insert are separate
        // calls, not one transaction.
        context.getContentResolver().delete(FavouriteProvider.CONTENT_URI, "user_id = ?", new String[]{MyApp.getStoredIndex() + ""});

        if (favouriteResults != null) {
            ContentValues[] cv = new ContentValues[favouriteResults.size()];
            Gson gson = new Gson();

            for (int i = 0; i < favouriteResults.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("recipe_id", favouriteResults.get(i).getRecipeId());
                contentValues.put("json", gson.toJson(favouriteResults.get(i)));
                contentValues.put("user_id", MyApp.getStoredIndex());
                // Both dates are stored, so loadFavourites can order by date_added.
                contentValues.put("date_added", favouriteResults.get(i).getDateAdded());
                contentValues.put("date_created", favouriteResults.get(i).getDateCreated());
                cv[i] = contentValues;
            }
            context.getContentResolver().bulkInsert(FavouriteProvider.CONTENT_URI, cv);
        }
    }

    public static void loadGroceries(Context context) {
        if (context != null) {
            // Rows come from GroceryProvider and fill MyApp.groceryResults and groceryResultMap,
            // newest date_added first.
            Cursor cursor = context.getContentResolver().query(GroceryProvider.CONTENT_URI, null, "user_id = ?", new String[]{MyApp.getStoredIndex() + ""}, "date_added DESC ");
            Gson gson = new Gson();

            if (cursor != null) {
                MyApp.groceryResults.clear();
                MyApp.groceryResultMap.clear();
                if (cursor.moveToFirst()) {
                    do {
                        ResultEntity grocery = gson.fromJson(cursor.getString(2), ResultEntity.class);
                        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH && !TextUtils.isEmpty(grocery.getTitleEn()) || MyApp.currentLanguage == LanguagePrefs.Language.ARABIC && !TextUtils.isEmpty(grocery.getTitleAr())) {
                            MyApp.groceryResults.add(grocery);
                            MyApp.groceryResultMap.put(cursor.getInt(1), grocery);
                        }
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }

            Intent intent = new Intent("com.melranix.broadcast.UPDATE_GROCERY_LIST");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void saveGroceries(Context context,List<ResultEntity> groceryResults) {
        // Replaces the user's whole grocery list the same way saveFavourites does: it deletes all
        // the user's rows, then inserts the given ones, or none for a null list.
        context.getContentResolver().delete(GroceryProvider.CONTENT_URI, "user_id = ?", new String[]{MyApp.getStoredIndex() + ""});

        if (groceryResults != null) {
            ContentValues[] cv = new ContentValues[groceryResults.size()];
            Gson gson = new Gson();

            for (int i = 0; i < groceryResults.size(); i++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("recipe_id", groceryResults.get(i).getRecipeId());
                contentValues.put("json", gson.toJson(groceryResults.get(i)));
                contentValues.put("user_id", MyApp.getStoredIndex());
                contentValues.put("date_added", groceryResults.get(i).getDateAdded());
                contentValues.put("date_created", groceryResults.get(i).getDateCreated());
                cv[i] = contentValues;
            }
            // An empty list passes a zero-length array; the provider then inserts nothing but
            // still notifies observers.
            context.getContentResolver().bulkInsert(GroceryProvider.CONTENT_URI, cv);
        }
    }
}
