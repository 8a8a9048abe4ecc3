/*
 * Toggles whether a recipe is on the stored user's grocery list, following the same steps as the
 * favourite toggle. It flips the grocery flag and loading mark on each cached copy in MyApp's
 * recipe, favourite and grocery maps, redraws, sends the request, and settles the caches and
 * provider rows from the server's status. When a cached copy has its grocery flag at 0 while
 * settling, the "have" mark of each of its ingredients is cleared. Failures revert the flip
 * through LoadingStateUpdater.revertToggle and show a toast from string resources instead of
 * sending a broadcast. Each MyApp map and its parallel list must keep holding the same object for
 * a recipe.
 */
package com.melranix.enums;

import android.content.ContentValues;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.model.database.ResultRepository;
import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.IngredientsEntity;
import com.melranix.model.myobjects.ManageContainer;
import com.melranix.model.myobjects.RecipeItem;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.dialogs.DialogDeleteFromList;
import com.melranix.presenter.dialogs.DialogPleaseAuthorise;
import com.melranix.presenter.fragment.RecipeFragment;
import com.melranix.presenter.fragment.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless holder; its only method is static.
 */
public class GroceryToggler {

    /**
     * Returns once the request is queued. The tracker only receives the add event, and
     * baseFragment is redrawn before the request and again after a reply with success 1.
     */
    public static void toggleGrocery(final AppCompatActivity activity, final Tracker tracker, final BaseFragment baseFragment, final int recipeId) {
        // A negative stored index means nothing is changed or sent; the authorise dialog is shown
        // instead.
        if (MyApp.getStoredIndex() >= 0) {
            // Flip the flag in every cached copy right away; the server response settles it
            if (MyApp.recipeResultMap.containsKey(recipeId)) {
                ResultEntity mRecipe = MyApp.recipeResultMap.get(recipeId);
                mRecipe.setGroceryLoading(true);
                // Math.abs(flag - 1) maps 1 to 0 and 0 to 1, so a recipe already on the list shows
                // as off it while the request runs.
                mRecipe.setIsGrocery(Math.abs(mRecipe.getIsGrocery() - 1));
            }
            if (MyApp.favouriteResultMap.containsKey(recipeId)) {
                ResultEntity mRecipe = MyApp.favouriteResultMap.get(recipeId);
                mRecipe.setGroceryLoading(true);
                mRecipe.setIsGrocery(Math.abs(mRecipe.getIsGrocery() - 1));
            }
            if (MyApp.groceryResultMap.containsKey(recipeId)) {
                ResultEntity mRecipe = MyApp.groceryResultMap.get(recipeId);
                mRecipe.setGroceryLoading(true);
                mRecipe.setIsGrocery(Math.abs(mRecipe.getIsGrocery() - 1));
            }
            // This first redraw shows the flipped flags before the reply arrives.
            baseFragment.refreshList();
            // The request body is the stored user index and the recipe id. The callback runs
            // later, so the caches stay in the flipped state until then.
            ApiClient.getApi().manageGrocery(new RecipeItem(MyApp.getStoredIndex(), recipeId)).enqueue(new Callback<ManageContainer>() {

                @SuppressWarnings("unchecked")
                @Override
                public void onResponse(Call<ManageContainer> call, Response<ManageContainer> response) {
                    // Only a 2xx reply whose body has success 1 settles the caches; every other
                    // outcome reverts the flip.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // The id below comes from the first result in the response. status
                                // is the server's final grocery state, where 1 means added.
                                int mRecipeId = response.body().getResult().get(0).getRecipeId();
                                int status = response.body().getStatus();
                                // An open fragment for this recipe is found by its id used as a
                                // tag, such as "42" for recipe 42. Its recipe object gets the
                                // server status and loses its loading mark.
                                RecipeFragment fragment = (RecipeFragment) activity.getSupportFragmentManager().findFragmentByTag(mRecipeId + "");
                                if (fragment != null) {
                                    fragment.recipe.setIsGrocery(status);
                                    fragment.recipe.setGroceryLoading(false);
                                    if (fragment.isVisible()) {
                                        fragment.updateViews();
                                    }
                                }
                                if (status == 1) {
                                    // Only additions are logged, both to Answers and to the
                                    // Analytics tracker.
                                    Answers.getInstance().logCustom(new CustomEvent("Add recipe to Grocery list")
                                            .putCustomAttribute("User id", MyApp.getStoredIndex())
                                            .putCustomAttribute("Recipe id", mRecipeId));
                                    tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Add recipe to Grocery list").setLabel(mRecipeId + "").build());
                                    // On an add, grocery entries go into groceryResultMap and
                                    // groceryResults. An existing entry is replaced in place by the
                                    // server's copy and written through GroceryProvider.
                                    if (MyApp.groceryResultMap.containsKey(mRecipeId)) {
                                        ResultEntity entity = MyApp.groceryResultMap.get(mRecipeId);
                                        // indexOf runs on the cached object before entity is
                                        // reassigned to the server copy, so set replaces it at the
                                        // same position.
                                        int index = MyApp.groceryResults.indexOf(entity);
                                        entity = response.body().getResult().get(0);
                                        MyApp.groceryResultMap.put(mRecipeId, entity);
                                        MyApp.groceryResults.set(index, entity);
                                        ContentValues values = new ContentValues();
                                        values.put("recipe_id", mRecipeId);
                                        values.put("json", new Gson().toJson(entity));
                                        values.put("user_id", MyApp.getStoredIndex());
                                        values.put("date_added", entity.getDateAdded());
                                        values.put("date_created", entity.getDateCreated());
                                        activity.getContentResolver().insert(GroceryProvider.CONTENT_URI, values);
                                    } else {
                                        ResultEntity entity = response.body().getResult().get(0);
                                        MyApp.groceryResultMap.put(mRecipeId, entity);
                                        // A new grocery entry is placed first, and the whole list
                                        // is saved through ResultRepository.saveGroceries.
                                        MyApp.groceryResults.add(0, entity);
                                        ResultRepository.saveGroceries(activity, MyApp.groceryResults);
                                    }
                                } else {
                                    if (MyApp.groceryResultMap.containsKey(mRecipeId)) {
                                        ResultEntity entity = MyApp.groceryResultMap.get(mRecipeId);
                                        // If the cached flag was 1 before the toggle, the flip at
                                        // the top made it 0, so the marks are cleared here. A flag
                                        // still at 1 keeps them.
                                        if (entity.getIsGrocery() == 0) {
                                            // Off the grocery list: clear the "have" marks on all ingredients
                                            for (int x = 0; x < entity.getIngredients().size(); x++) {
                                                IngredientsEntity ingredient = entity.getIngredients().get(x);
                                                ingredient.setHave(false);
                                                entity.getIngredients().set(x, ingredient);
                                            }
                                        }
                                        // The entry leaves both the map and the list, and its row
                                        // is deleted by recipe id and stored user index. If the
                                        // recipe was not cached here, nothing is deleted.
                                        MyApp.groceryResultMap.remove(mRecipeId);
                                        MyApp.groceryResults.remove(entity);
                                        activity.getContentResolver().delete(GroceryProvider.CONTENT_URI, "recipe_id = ? AND user_id = ? ", new String[]{"" + mRecipeId, "" + MyApp.getStoredIndex()});
                                    }
                                }
                                if (MyApp.recipeResultMap.containsKey(mRecipeId)) {
                                    ResultEntity entity = MyApp.recipeResultMap.get(mRecipeId);
                                    // The marks are cleared whenever this copy's flag is 0, before
                                    // status is checked. On an add the copy is then replaced by
                                    // the server's copy, so the cleared object is kept only on a
                                    // removal.
                                    if (entity.getIsGrocery() == 0) {
                                        for (int x = 0; x < entity.getIngredients().size(); x++) {
                                            IngredientsEntity ingredient = entity.getIngredients().get(x);
                                            ingredient.setHave(false);
                                            entity.getIngredients().set(x, ingredient);
                                        }
                                    }
                                    // The index is taken from the cached object, which is still
                                    // the one in the list at this point.
                                    int index = MyApp.recipeResults.indexOf(entity);
                                    // On a removal the cached copy stays, with its flag forced to
                                    // 0 and its loading mark cleared.
                                    if (status == 1) {
                                        entity = response.body().getResult().get(0);
                                    } else {
                                        entity.setGroceryLoading(false);
                                        entity.setIsGrocery(0);
                                    }
                                    MyApp.recipeResultMap.put(mRecipeId, entity);
                                    MyApp.recipeResults.set(index, entity);
                                    ContentValues values = new ContentValues();
                                    values.put("recipe_id", mRecipeId);
                                    values.put("json", new Gson().toJson(entity));
                                    values.put("user_id", MyApp.getStoredIndex());
                                    values.put("date_created", entity.getDateCreated());
                                    // recipeResultMap entries are written through
                                    // RecipeProvider without a date_added value.
                                    activity.getContentResolver().insert(RecipeProvider.CONTENT_URI, values);
                                }
                                // This follows the same steps as the recipe cache, but the
                                // favourites row also carries date_added.
                                if (MyApp.favouriteResultMap.containsKey(mRecipeId)) {
                                    ResultEntity entity = MyApp.favouriteResultMap.get(mRecipeId);
                                    if (entity.getIsGrocery() == 0) {
                                        for (int x = 0; x < entity.getIngredients().size(); x++) {
                                            IngredientsEntity ingredient = entity.getIngredients().get(x);
                                            ingredient.setHave(false);
                                            entity.getIngredients().set(x, ingredient);
                                        }
                                    }
                                    int index = MyApp.favouriteResults.indexOf(entity);
                                    if (status == 1) {
                                        entity = response.body().getResult().get(0);
                                    } else {
                                        entity.setGroceryLoading(false);
                                        entity.setIsGrocery(0);
                                    }
                                    MyApp.favouriteResultMap.put(mRecipeId, entity);
                                    MyApp.favouriteResults.set(index, entity);
                                    ContentValues values = new ContentValues();
                                    values.put("recipe_id", mRecipeId);
                                    values.put("json", new Gson().toJson(entity));
                                    values.put("user_id", MyApp.getStoredIndex());
                                    values.put("date_added", entity.getDateAdded());
                                    values.put("date_created", entity.getDateCreated());
                                    // favouriteResultMap entries are written through
                                    // FavouriteProvider.
                                    activity.getContentResolver().insert(FavouriteProvider.CONTENT_URI, values);
                                }
                                // The second redraw shows the state settled by the server.
                                baseFragment.refreshList();
                            } else {
                                // When success is not 1, the flags flipped above are put back and
                                // the server message is shown.
                                LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.GROCERY, baseFragment, activity.getSupportFragmentManager());
                                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A 2xx reply with no body reverts the flip and shows the maintenance
                            // message.
                            LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.GROCERY, baseFragment, activity.getSupportFragmentManager());
                            Toast.makeText(activity, R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx reply reverts the flip and shows the network error message.
                        LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.GROCERY, baseFragment, activity.getSupportFragmentManager());
                        Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ManageContainer> call, Throwable t) {
                    // Runs when the request could not complete. It reverts using the captured
                    // recipeId and shows the no-internet message.
                    LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.GROCERY, baseFragment, activity.getSupportFragmentManager());
                    Toast.makeText(activity, R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The dialog is shown under the tag "dialog" in the activity's fragment manager.
            new DialogPleaseAuthorise().show(activity.getSupportFragmentManager(), "dialog");
        }
    }

}
