/*
 * Toggles whether a recipe is a favourite for the stored user. It first flips the favourite flag
 * and sets a loading mark on each cached copy in MyApp's recipe, favourite and grocery maps,
 * redraws the list, then sends the request through ApiClient. When the reply reports success, its
 * status decides the outcome: each cache map and its parallel list is updated or pruned, the
 * matching content provider rows are written or deleted, an open RecipeFragment for the recipe is
 * updated, and the list is redrawn again. On any other outcome LoadingStateUpdater.revertToggle
 * undoes the flip and an error is signalled. Each MyApp map and its list must keep holding the
 * same object for a recipe.
 */
package com.melranix.enums;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.melranix.controller.rest.ApiClient;
import com.melranix.model.database.ResultRepository;
import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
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
public class FavouriteToggler {

    /**
     * Returns as soon as the request is queued. The activity supplies the fragment manager and the
     * content resolver, the tracker receives the add event, and baseFragment is redrawn before the
     * request and again after a reply with success 1.
     */
    public static void toggleFavourite(final AppCompatActivity activity, final Tracker tracker, final BaseFragment baseFragment, final int recipeId) {
        // A negative stored index is treated as no signed-in user: nothing is flipped or sent, and
        // the authorise dialog is shown instead.
        if (MyApp.getStoredIndex() >= 0) {
            // Flip the flag in every cached copy right away; the server response settles it
            if (MyApp.recipeResultMap.containsKey(recipeId)) {
                ResultEntity mRecipe = MyApp.recipeResultMap.get(recipeId);
                mRecipe.setFavouriteLoading(true);
                // Math.abs(flag - 1) turns 1 into 0 and 0 into 1, so a recipe that was a favourite
                // shows as removed until the reply arrives; the same flip is applied in the other
                // two maps.
                mRecipe.setIsFavourite(Math.abs(mRecipe.getIsFavourite() - 1));
            }
            if (MyApp.favouriteResultMap.containsKey(recipeId)) {
                ResultEntity mRecipe = MyApp.favouriteResultMap.get(recipeId);
                mRecipe.setFavouriteLoading(true);
                mRecipe.setIsFavourite(Math.abs(mRecipe.getIsFavourite() - 1));
            }
            if (MyApp.groceryResultMap.containsKey(recipeId)) {
                ResultEntity mRecipe = MyApp.groceryResultMap.get(recipeId);
                mRecipe.setFavouriteLoading(true);
                mRecipe.setIsFavourite(Math.abs(mRecipe.getIsFavourite() - 1));
            }
            // This first redraw shows the flipped flags and loading marks before the network call
            // starts.
            baseFragment.refreshList();
            // The request carries the stored user index and the recipe id. enqueue runs it
            // asynchronously, so every cache update below happens later, inside the callback.
            ApiClient.getApi().manageFavourite(new RecipeItem(MyApp.getStoredIndex(), recipeId)).enqueue(new Callback<ManageContainer>() {

                @SuppressWarnings("unchecked")
                @Override
                public void onResponse(Call<ManageContainer> call, Response<ManageContainer> response) {
                    // There are four outcomes: a non-2xx reply, a 2xx reply with no body, a body
                    // whose success is not 1, and a body with success 1. Only the last updates the
                    // caches; the other three revert the flip.
                    if (response.isSuccessful()) {
                        if (response.body()!=null) {
                            if (response.body().getSuccess() == 1) {
                                // From here on the id comes from the first result in the response,
                                // not from the captured recipeId. status is the server's final
                                // favourite state, where 1 means added and any other value means
                                // removed.
                                int mRecipeId = response.body().getResult().get(0).getRecipeId();
                                int status = response.body().getStatus();
                                // A fragment showing one recipe is found by the recipe id used as
                                // a tag, so recipe 42 is found under "42". Its own recipe object
                                // gets the server status and has its loading mark cleared, and its
                                // views are redrawn only while it is visible.
                                RecipeFragment fragment = (RecipeFragment) activity.getSupportFragmentManager().findFragmentByTag(mRecipeId +"");
                                if (fragment!=null) {
                                    fragment.recipe.setIsFavourite(status);
                                    fragment.recipe.setFavouriteLoading(false);
                                    if (fragment.isVisible()) {
                                        fragment.updateViews();
                                    }
                                }
                                if (status == 1) {

                                    // Adds are reported both to Answers and to the Analytics
                                    // tracker; removals are not logged.
                                    Answers.getInstance().logCustom(new CustomEvent("Add recipe to Favorites")
                                            .putCustomAttribute("User id", MyApp.getStoredIndex())
                                            .putCustomAttribute("Recipe id", mRecipeId));

                                    tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Add recipe to Favorites").setLabel(mRecipeId+"").build());
                                    // On an add, favourites go into favouriteResultMap and
                                    // favouriteResults. An existing entry is swapped in place for
                                    // the server's copy and written through FavouriteProvider.
                                    if (MyApp.favouriteResultMap.containsKey(mRecipeId)) {
                                        ResultEntity entity = MyApp.favouriteResultMap.get(mRecipeId);
                                        // The index is read while entity still refers to the
                                        // cached object, because indexOf on the server copy would
                                        // not find it. set then puts the new object at the same
                                        // position, so the map and the list agree.
                                        int index = MyApp.favouriteResults.indexOf(entity);
                                        entity = response.body().getResult().get(0);
                                        MyApp.favouriteResultMap.put(mRecipeId, entity);
                                        MyApp.favouriteResults.set(index, entity);
                                        ContentValues values = new ContentValues();
                                        values.put("recipe_id", mRecipeId);
                                        values.put("json", new Gson().toJson(entity));
                                        values.put("user_id", MyApp.getStoredIndex());
                                        values.put("date_added", entity.getDateAdded());
                                        values.put("date_created", entity.getDateCreated());
                                        activity.getContentResolver().insert(FavouriteProvider.CONTENT_URI, values);
                                    } else {
                                        ResultEntity entity = response.body().getResult().get(0);
                                        MyApp.favouriteResultMap.put(mRecipeId, entity);
                                        MyApp.favouriteResults.add(0, entity);
                                        // A new favourite goes to the front of favouriteResults,
                                        // and the whole list is saved through
                                        // ResultRepository.saveFavourites rather than by inserting
                                        // one row.
                                        ResultRepository.saveFavourites(activity, MyApp.favouriteResults);
                                    }
                                } else {
                                    // A removal only touches storage when the recipe is cached as
                                    // a favourite. The row is deleted by matching both the recipe
                                    // id and the stored user index.
                                    if (MyApp.favouriteResultMap.containsKey(mRecipeId)) {
                                        ResultEntity entity = MyApp.favouriteResultMap.get(mRecipeId);
                                        MyApp.favouriteResultMap.remove(mRecipeId);
                                        MyApp.favouriteResults.remove(entity);
                                        activity.getContentResolver().delete(FavouriteProvider.CONTENT_URI, "recipe_id = ? AND user_id = ? ", new String[]{"" + mRecipeId, "" + MyApp.getStoredIndex()});
                                    }
                                }
                                if (MyApp.recipeResultMap.containsKey(mRecipeId)) {
                                    ResultEntity entity = MyApp.recipeResultMap.get(mRecipeId);
                                    // The index is read before entity may be reassigned, for the
                                    // same reason as in the favourite update above.
                                    int index = MyApp.recipeResults.indexOf(entity);
                                    // On an add, the cached copy is replaced by the server's copy.
                                    // On a removal, the cached object is kept, its flag is forced
                                    // to 0 and its loading mark is cleared, whatever the earlier
                                    // flip left there.
                                    if (status == 1) {
                                        entity = response.body().getResult().get(0);
                                    } else {
                                        entity.setFavouriteLoading(false);
                                        entity.setIsFavourite(0);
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
                                if (MyApp.groceryResultMap.containsKey(mRecipeId)) {
                                    ResultEntity entity = MyApp.groceryResultMap.get(mRecipeId);
                                    // This follows the same steps as the recipe cache, but the
                                    // grocery row also carries date_added.
                                    int index = MyApp.groceryResults.indexOf(entity);
                                    if (status == 1) {
                                        entity = response.body().getResult().get(0);
                                    } else {
                                        entity.setFavouriteLoading(false);
                                        entity.setIsFavourite(0);
                                    }
                                    MyApp.groceryResultMap.put(mRecipeId, entity);
                                    MyApp.groceryResults.set(index, entity);
                                    ContentValues values = new ContentValues();
                                    values.put("recipe_id", mRecipeId);
                                    values.put("json", new Gson().toJson(entity));
                                    values.put("user_id", MyApp.getStoredIndex());
                                    values.put("date_added", entity.getDateAdded());
                                    values.put("date_created", entity.getDateCreated());
                                    // groceryResultMap entries are written through GroceryProvider.
                                    activity.getContentResolver().insert(GroceryProvider.CONTENT_URI, values);
                                }
                                // The second redraw shows the state settled by the server.
                                baseFragment.refreshList();
                            } else {
                                // When success is not 1, the flags flipped above are put back and
                                // the server message is shown.
                                LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.FAVOURITE, baseFragment, activity.getSupportFragmentManager());
                                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A 2xx reply with no body reverts the flip and broadcasts a
                            // maintenance error for listeners elsewhere to handle.
                            LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.FAVOURITE, baseFragment, activity.getSupportFragmentManager());
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.melranix.broadcast.ERROR_MAINTENENCE"));
                        }
                    } else {
                        // A non-2xx reply reverts the flip and broadcasts a general error.
                        LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.FAVOURITE, baseFragment, activity.getSupportFragmentManager());
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
                    }
                }

                @Override
                public void onFailure(Call<ManageContainer> call, Throwable t) {
                    // Runs when the request could not complete. It reverts using the captured
                    // recipeId and broadcasts a no-network error.
                    LoadingStateUpdater.revertToggle(recipeId, DialogDeleteFromList.ListType.FAVOURITE, baseFragment, activity.getSupportFragmentManager());
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.melranix.broadcast.NO_NETWORK"));
                }
            });
        } else {
            // The dialog is shown under the tag "dialog" in the activity's fragment manager.
            new DialogPleaseAuthorise().show(activity.getSupportFragmentManager(),"dialog");
        }
    }

}
