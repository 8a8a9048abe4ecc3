/*
 * Toggles a user's like on a recipe optimistically: cached copies flip at once, and the server's
 * answer settles them later. Without a stored user index, only the authorise dialog is shown.
 * Otherwise the like is flipped and marked loading in each of the recipe, favourite and grocery
 * caches that hold the recipe, the list is refreshed, and manageLike is sent. On success the
 * server's status is written into the caches, their lists, the content providers and any open
 * recipe screen. Every failure path calls revert, which undoes the flip and shows a toast.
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
import com.melranix.model.database.providers.FavouriteProvider;
import com.melranix.model.database.providers.GroceryProvider;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.ManageContainer;
import com.melranix.model.myobjects.RecipeItem;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.dialogs.DialogPleaseAuthorise;
import com.melranix.presenter.fragment.RecipeFragment;
import com.melranix.presenter.fragment.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeLikeHelper {
    public static void toggleLike(final AppCompatActivity activity, final Tracker tracker, final BaseFragment baseFragment, final int recipeId) {

        // A negative stored index, such as -1, means no authorised user, so no request is sent.
        if (MyApp.getStoredIndex() < 0) {

            DialogPleaseAuthorise dialogPleaseAuthorise = new DialogPleaseAuthorise();
            dialogPleaseAuthorise.show(activity.getSupportFragmentManager(), "dialog");

        } else {

            if (MyApp.recipeResultMap.containsKey(recipeId)) {
                ResultEntity resultEntity = MyApp.recipeResultMap.get(recipeId);
                resultEntity.setLikeLoading(true);
                // Math.abs(x - 1) flips 0 and 1: 0 gives |−1| = 1, and 1 gives 0. revert applies
                // the same formula to undo it.
                resultEntity.setIsLike(Math.abs(resultEntity.getIsLike() - 1));
            }
            if (MyApp.favouriteResultMap.containsKey(recipeId)) {
                ResultEntity resultEntity = MyApp.favouriteResultMap.get(recipeId);
                resultEntity.setLikeLoading(true);
                resultEntity.setIsLike(Math.abs(resultEntity.getIsLike() - 1));
            }
            if (MyApp.groceryResultMap.containsKey(recipeId)) {
                ResultEntity resultEntity = MyApp.groceryResultMap.get(recipeId);
                resultEntity.setLikeLoading(true);
                resultEntity.setIsLike(Math.abs(resultEntity.getIsLike() - 1));
            }

            // Refreshing before the request lets the list show the flipped like and its loading
            // state while the call runs.
            baseFragment.refreshList();

            Call<ManageContainer> call = ApiClient.getApi().manageLike(new RecipeItem(MyApp.getStoredIndex(), recipeId));
            // Retrofit on Android delivers these callbacks on the main thread, which the Toasts
            // and view updates below depend on.
            call.enqueue(new Callback<ManageContainer>() {
                @Override
                public void onResponse(Call<ManageContainer> call, Response<ManageContainer> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            // Any other success value shows the server's own message, and the
                            // caches are put back as they were.
                            if (response.body().getSuccess() == 1) {

                                // The id comes from the first result entry, not from the captured
                                // recipeId, so the result list must hold at least one entry.
                                int id = response.body().getResult().get(0).getRecipeId();
                                // The server's status, not the local flip, becomes the final like
                                // value written everywhere below.
                                int like = response.body().getStatus();

                                // Analytics go to both Answers and the Analytics tracker, with the
                                // recipe id as label, only for a like; an unlike logs nothing.
                                if (like == 1) {
                                    Answers.getInstance().logCustom(new CustomEvent("Like recipe")
                                            .putCustomAttribute("User id", MyApp.getStoredIndex())
                                            .putCustomAttribute("Recipe id", id));
                                    tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Like recipe").setLabel(id + "").build());
                                }

                                //FRAGMENT
                                RecipeFragment recipeFragment = (RecipeFragment) activity.getSupportFragmentManager().findFragmentByTag(id + "");
                                // An open recipe screen is found by its tag, which is the recipe
                                // id as text; it is null when no such fragment is in the manager.
                                if (recipeFragment != null) {
                                    recipeFragment.recipe.setIsLike(like);
                                    recipeFragment.recipe.setLikeLoading(false);
                                    // The recipe model is updated either way, but the views are
                                    // redrawn only when isVisible() is true.
                                    if (recipeFragment.isVisible()) {
                                        recipeFragment.updateViews();
                                    }
                                }

                                //LIST
                                if (MyApp.recipeResultMap.containsKey(id)) {
                                    ResultEntity resultEntity = MyApp.recipeResultMap.get(id);
                                    // The entry is written back at the position indexOf finds for
                                    // it in recipeResults, after its like and loading fields are
                                    // set.
                                    int index = MyApp.recipeResults.indexOf(resultEntity);
                                    resultEntity.setIsLike(like);
                                    resultEntity.setLikeLoading(false);
                                    MyApp.recipeResults.set(index, resultEntity);

                                    // The updated entity is stored as JSON with the recipe and
                                    // user ids. The recipe row has no date_added, while the
                                    // favourite and grocery rows below add one.
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("recipe_id", id);
                                    contentValues.put("json", new Gson().toJson(resultEntity));
                                    contentValues.put("user_id", MyApp.getStoredIndex());
                                    contentValues.put("date_created", resultEntity.getDateCreated());
                                    activity.getContentResolver().insert(RecipeProvider.CONTENT_URI, contentValues);
                                }

                                if (MyApp.favouriteResultMap.containsKey(id)) {
                                    ResultEntity resultEntity = MyApp.favouriteResultMap.get(id);
                                    int index = MyApp.favouriteResults.indexOf(resultEntity);
                                    resultEntity.setIsLike(like);
                                    resultEntity.setLikeLoading(false);
                                    MyApp.favouriteResults.set(index, resultEntity);

                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("recipe_id", id);
                                    contentValues.put("json", new Gson().toJson(resultEntity));
                                    contentValues.put("user_id", MyApp.getStoredIndex());
                                    contentValues.put("date_added", resultEntity.getDateAdded());
                                    contentValues.put("date_created", resultEntity.getDateCreated());
                                    activity.getContentResolver().insert(FavouriteProvider.CONTENT_URI, contentValues);
                                }

                                if (MyApp.groceryResultMap.containsKey(id)) {
                                    ResultEntity resultEntity = MyApp.groceryResultMap.get(id);
                                    int index = MyApp.groceryResults.indexOf(resultEntity);
                                    resultEntity.setIsLike(like);
                                    resultEntity.setLikeLoading(false);
                                    MyApp.groceryResults.set(index, resultEntity);

                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("recipe_id", id);
                                    contentValues.put("json", new Gson().toJson(resultEntity));
                                    contentValues.put("user_id", MyApp.getStoredIndex());
                                    contentValues.put("date_added", resultEntity.getDateAdded());
                                    contentValues.put("date_created", resultEntity.getDateCreated());
                                    activity.getContentResolver().insert(GroceryProvider.CONTENT_URI, contentValues);
                                }
                                // A second refresh shows the settled like and drops the loading
                                // marks set before the request.
                                baseFragment.refreshList();

                            } else {
                                // The server answered but refused, so the caches are reverted by
                                // the captured recipeId and the server's message is shown.
                                revert(activity, baseFragment, recipeId);
                                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A successful reply with no body reverts and shows the maintenance
                            // message.
                            revert(activity, baseFragment, recipeId);
                            Toast.makeText(activity, R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A non-2xx status reverts and shows the network error.
                        revert(activity, baseFragment, recipeId);
                        Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ManageContainer> call, Throwable t) {
                    // No reply at all, such as a failed connection, reverts and shows the
                    // no-internet message.
                    revert(activity, baseFragment, recipeId);
                    Toast.makeText(activity, R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Flips back the likes that toggleLike flipped when the server did not settle them, and clears
     * the loading marks in the caches and on an open recipe screen.
     */
    private static void revert(AppCompatActivity activity, BaseFragment baseFragment, int recipeId) {
        // The three lookups go into one array so a single loop handles them, and maps without the
        // recipe give null, which is skipped. Flipping again restores the value: 0 became 1 in
        // toggleLike and goes back to 0 here.
        for (ResultEntity resultEntity : new ResultEntity[]{MyApp.recipeResultMap.get(recipeId), MyApp.favouriteResultMap.get(recipeId), MyApp.groceryResultMap.get(recipeId)}) {
            if (resultEntity != null) {
                resultEntity.setIsLike(Math.abs(resultEntity.getIsLike() - 1));
                resultEntity.setLikeLoading(false);
            }
        }
        RecipeFragment recipeFragment = (RecipeFragment) activity.getSupportFragmentManager().findFragmentByTag(recipeId + "");
        if (recipeFragment != null) {
            // Only the screen's loading mark is cleared here; its like value is not touched.
            recipeFragment.recipe.setLikeLoading(false);
            if (recipeFragment.isVisible()) {
                recipeFragment.updateViews();
            }
        }
        // Refreshing redraws the list with the restored likes and no spinners.
        baseFragment.refreshList();
    }
}
