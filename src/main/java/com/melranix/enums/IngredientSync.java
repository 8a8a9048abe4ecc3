/*
 * Pushes one recipe's ingredient list into each cached copy of that recipe in MyApp's recipe,
 * favourite and grocery maps. Every changed copy is then written as JSON to the matching content
 * provider. Each copy keeps its identity: its ingredient list is emptied and refilled in place,
 * and the same object is written back to the map and to its position in the parallel list. No
 * request is sent and nothing is redrawn here.
 */
package com.melranix.enums;

import android.content.ContentValues;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.IngredientsEntity;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder; its only method is static.
 */
public class IngredientSync {

    // Copies the ingredient list of pRecipe into every cached copy of the recipe and persists it
    public static void syncIngredients(AppCompatActivity activity, Tracker tracker, BaseFragment baseFragment, ResultEntity pRecipe) {
        // The ingredients are copied first because pRecipe may be the very object cached in a map.
        // Clearing that object's list below would otherwise empty the source before it is
        // re-added.
        List<IngredientsEntity> ing = new ArrayList<>();
        ing.addAll(pRecipe.getIngredients());
        if (MyApp.recipeResultMap.containsKey(pRecipe.getRecipeId())) {
            ResultEntity entity = MyApp.recipeResultMap.get(pRecipe.getRecipeId());
            // The index is read from the unchanged object. Because the object is changed in place
            // rather than replaced, set writes the same reference back.
            int index = MyApp.recipeResults.indexOf(entity);
            entity.getIngredients().clear();
            entity.getIngredients().addAll(ing);
            MyApp.recipeResults.set(index, entity);
            MyApp.recipeResultMap.put(pRecipe.getRecipeId(), entity);
            ContentValues values = new ContentValues();
            values.put("recipe_id", pRecipe.getRecipeId());
            values.put("json", new Gson().toJson(entity));
            values.put("user_id", MyApp.getStoredIndex());
            values.put("date_created", entity.getDateCreated());
            // recipeResultMap entries are written through RecipeProvider without a date_added
            // value.
            activity.getContentResolver().insert(RecipeProvider.CONTENT_URI, values);
        }
        // The same steps are applied to the favourite copy, whose row also carries date_added.
        if (MyApp.favouriteResultMap.containsKey(pRecipe.getRecipeId())) {
            ResultEntity entity = MyApp.favouriteResultMap.get(pRecipe.getRecipeId());
            int index = MyApp.favouriteResults.indexOf(entity);
            entity.getIngredients().clear();
            entity.getIngredients().addAll(ing);
            MyApp.favouriteResults.set(index, entity);
            MyApp.favouriteResultMap.put(pRecipe.getRecipeId(), entity);
            ContentValues values = new ContentValues();
            values.put("recipe_id", pRecipe.getRecipeId());
            values.put("json", new Gson().toJson(entity));
            values.put("user_id", MyApp.getStoredIndex());
            values.put("date_added", entity.getDateAdded());
            values.put("date_created", entity.getDateCreated());
            // favouriteResultMap entries are written through FavouriteProvider.
            activity.getContentResolver().insert(FavouriteProvider.CONTENT_URI, values);
        }
        // The same steps are applied to the grocery copy, whose row also carries date_added.
        if (MyApp.groceryResultMap.containsKey(pRecipe.getRecipeId())) {
            ResultEntity entity = MyApp.groceryResultMap.get(pRecipe.getRecipeId());
            int index = MyApp.groceryResults.indexOf(entity);
            entity.getIngredients().clear();
            entity.getIngredients().addAll(ing);
            MyApp.groceryResults.set(index, entity);
            MyApp.groceryResultMap.put(pRecipe.getRecipeId(), entity);
            ContentValues values = new ContentValues();
            values.put("recipe_id", pRecipe.getRecipeId());
            values.put("json", new Gson().toJson(entity));
            values.put("user_id", MyApp.getStoredIndex());
            values.put("date_added", entity.getDateAdded());
            values.put("date_created", entity.getDateCreated());
            // groceryResultMap entries are written through GroceryProvider.
            activity.getContentResolver().insert(GroceryProvider.CONTENT_URI, values);
        }
    }

}
