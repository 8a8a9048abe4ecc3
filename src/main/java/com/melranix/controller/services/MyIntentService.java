package com.melranix.controller.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.model.database.ResultRepository;
import com.melranix.model.database.providers.RecipeProvider;
import com.melranix.model.myobjects.FavouriteBody;
import com.melranix.model.myobjects.IngredientsEntity;
import com.melranix.model.myobjects.RecipeBody;
import com.melranix.model.myobjects.RecipeContainer;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MyIntentService extends IntentService {

	// action to download all recipes
	private static final String ACTION_DOWNLOAD_RECIPE_LIST = "com.melranix.controller.services.action.DOWNLOAD_RECIPE_LIST";
	private static final String ACTION_BAZ = "com.melranix.controller.services.action.BAZ";

	// action to download grocery recipes
	private static final String ACTION_DOWNLOAD_GROCERY_LIST = "com.melranix.controller.services.action.DOWNLOAD_GROCERY_LIST";
	// action to download favourite recipes
	private static final String ACTION_DOWNLOAD_FAVOURITE_LIST = "com.melranix.controller.services.action.DOWNLOAD_FAVOURITE_LIST";

	// Parameters used by action
	private static final String EXTRA_RECIPE_PAGE = "com.melranix.controller.services.extra.RECIPE_PAGE";
	private static final String EXTRA_RECIPE_DELETE = "com.melranix.controller.services.extra.RECIPE_DELETE ";


	/**
	 * Holds the last recipe-list call across intents; only downloadRecipes reads or replaces it.
	 */
	Call<RecipeContainer> recipeCall;

	/**
	 * The name given to IntentService labels its worker thread.
	 */
	public MyIntentService() {
		super("MyIntentService");
	}

	/**
	 * Starts this service to download the given recipe page. If
	 * the service is already performing a task this action will be queued.
	 *
	 * @see IntentService
	 */
	public static void startRecipesDownload(Context context, int page, boolean canDelete) {

		// Each start queues a separate intent; page and canDelete are read back in onHandleIntent.
		Intent intent = new Intent(context, MyIntentService.class);
		intent.setAction(ACTION_DOWNLOAD_RECIPE_LIST);
		intent.putExtra(EXTRA_RECIPE_PAGE, page);
		intent.putExtra(EXTRA_RECIPE_DELETE,canDelete);
		context.startService(intent);
	}

	/**
	 * Starts this service to download the favourite recipes. If
	 * the service is already performing a task this action will be queued.
	 *
	 * @see IntentService
	 */
	public static void startFavouritesDownload(Context context) {
		Intent intent = new Intent(context, MyIntentService.class);
		intent.setAction(ACTION_DOWNLOAD_FAVOURITE_LIST);
		context.startService(intent);
	}

	/**
	 * Starts this service to download the grocery recipes. If
	 * the service is already performing a task this action will be queued.
	 *
	 * @see IntentService
	 */
	public static void startGroceryDownload(Context context) {
		Intent intent = new Intent(context, MyIntentService.class);
		intent.setAction(ACTION_DOWNLOAD_GROCERY_LIST);
		context.startService(intent);
	}

	/**
	 * Runs on the service's worker thread, one intent at a time; a null intent or an unknown
	 * action does nothing.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_DOWNLOAD_RECIPE_LIST.equals(action)) {
				// A missing page extra falls back to page 1, and a missing delete flag to false.
				final int param1 = intent.getIntExtra(EXTRA_RECIPE_PAGE, 1);
				final boolean param2 = intent.getBooleanExtra(EXTRA_RECIPE_DELETE,false);
				downloadRecipes(param1,param2);
			} else if (ACTION_BAZ.equals(action)) {
				final String param1 = intent.getStringExtra(EXTRA_RECIPE_PAGE);
				handleBaz(param1, null);
			} else if (ACTION_DOWNLOAD_FAVOURITE_LIST.equals(action)) {
				downloadFavourites();
			} else if (ACTION_DOWNLOAD_GROCERY_LIST.equals(action)) {
				downloadGroceries();
			}
		}
	}

	/**
	 * Downloads the requested recipe page in the provided background thread
	 * and stores it locally.
	 */
	private void downloadRecipes(int param1,boolean canDelete) {

		ListPreferences.loadState(getApplicationContext());


		RecipeBody body = new RecipeBody();
		body.page = param1;
		body.setFilter(MyApp.filterEntity);
		body.setSearch(MyApp.languageTag);

		// Deletion runs before the request, so the stored user's rows are gone even if the
		// download below fails. The user id is turned into a string for the selection argument.
		if(canDelete)
			getContentResolver().delete(
					RecipeProvider.CONTENT_URI,
					"user_id = ?",
					new String[]{MyApp.getStoredIndex()+""});


		if(null!=recipeCall) recipeCall.cancel();
		recipeCall = ApiClient.getApi().getRecipeList(body);

		try {
			Response<RecipeContainer> response = recipeCall.execute();
			if (response.isSuccessful() && response.body()!=null) {
				// When isSuccess is true, page progress and time are recorded before filtering and
				// storing, so a later exception still leaves them saved.
				if(response.body().isSuccess()){

					//store preferences
					ListPreferences.saveRecipeProgress(getApplicationContext(),
							response.body().getCurrentPage(),
							response.body().getTotalPages(),
							Calendar.getInstance().getTimeInMillis());



					// get list of all recipes
					List<ResultEntity> recipes = response.body().getResult();
					// delete nested values that are empty in the current language from each recipe
					for(int i=0;i<recipes.size();i++){
						// Each recipe's lists are filtered in place and set back on the same
						// recipe before the whole list is stored.
						ResultEntity result = recipes.get(i);

						// this condition for recipe method
						List<ResultEntity.NewMethod> newMethods = result.getNewMethods();
						if(null!=newMethods)
							for(int j=0;j<newMethods.size();j++) {
								ResultEntity.NewMethod method = newMethods.get(j);
								// A null description throws here, so the whole response ends in
								// the generic catch and nothing is stored.
								String descriptionAr = method.getDescriptionAr().trim();
								String descriptionEn = method.getDescriptionEn().trim();
								// Only ARABIC and ENGLISH filter anything: an entry that is blank
								// after trimming in the current language is dropped. Any other
								// language keeps every entry.
								if((MyApp.currentLanguage== LanguagePrefs.Language.ARABIC&&
										TextUtils.isEmpty(descriptionAr) )
										||
										(MyApp.currentLanguage== LanguagePrefs.Language.ENGLISH&&
												TextUtils.isEmpty(descriptionEn))){
									// Removal by object. Example: removing index 2 of 5 entries
									// leaves 4, the old index 3 moves to 2, and j-- then j++
									// checks index 2 again.
									newMethods.remove(method);
									// stay on the same index after removal
									j--;
								}
							}


						// this condition for recipe ingredient
						List<IngredientsEntity> ingredientsEntities = result.getIngredients();
						if(null!=ingredientsEntities)
							for(int j=0;j<ingredientsEntities.size();j++) {
								IngredientsEntity entity = ingredientsEntities.get(j);
								// A null name throws here and ends in the generic catch, like a
								// null description.
								String nameAr = entity.getNameAr().trim();
								String nameEn = entity.getNameEn().trim();
								if((MyApp.currentLanguage== LanguagePrefs.Language.ARABIC&&
										TextUtils.isEmpty(nameAr) )
										||
										(MyApp.currentLanguage== LanguagePrefs.Language.ENGLISH&&
												TextUtils.isEmpty(nameEn))){
									ingredientsEntities.remove(entity);
									// stay on the same index after removal
									j--;
								}
							}
						result.setIngredients(ingredientsEntities);



						result.setNewMethods(newMethods);
					}

					// store list of all recipes locally
					ResultRepository.saveRecipes(getApplicationContext(),recipes);

					// notify that the recipe list can be loaded
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.LOAD_RECIPE_LIST"));

				}else{
					// A body with isSuccess false clears isSyncing and sends the list update
					// broadcast before the error one, the same as a failed response below.
					MyApp.isSyncing = false;
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_RECIPE_LIST"));
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
				}

			} else{
				MyApp.isSyncing = false;
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_RECIPE_LIST"));
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
			}
		} catch (IOException e) {
			// An IOException is reported as NO_NETWORK; any other exception falls to the next
			// catch and is reported as ERROR_MAINTENENCE.
			MyApp.isSyncing = false;
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_RECIPE_LIST"));
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.NO_NETWORK"));
			Timber.e("handleDownloadRecipeList %s",e.getMessage());
		} catch (Exception e){
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_RECIPE_LIST"));
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.ERROR_MAINTENENCE"));
			Timber.e("handleDownloadRecipeList %s",e.getMessage());
		}
	}

	/**
	 * Handle action Baz; not implemented.
	 */
	private void handleBaz(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Downloads the favourite recipes in the provided background thread
	 * and stores them locally.
	 */
	private void downloadFavourites() {
		// Favourites and groceries send an empty FavouriteBody and never touch MyApp.isSyncing.
		Call<RecipeContainer> favouritesCall = ApiClient.getApi().getFavouritesList(new FavouriteBody());

		try {
			Response<RecipeContainer> response = favouritesCall.execute();
			// Only a successful body updates the favourite time; every failure path leaves the
			// previous value.
			if (response.isSuccessful() && null!= response.body()) {
				if(response.body().isSuccess()){

					ListPreferences.saveFavouriteTime(getApplicationContext(),Calendar.getInstance().getTimeInMillis());

					// get list of all recipes
					List<ResultEntity> recipes = response.body().getResult();

					// delete nested values that are empty in the current language from each recipe
					for(int i=0;i<recipes.size();i++){
						ResultEntity result = recipes.get(i);

						// this condition for recipe method
						List<ResultEntity.NewMethod> newMethods = result.getNewMethods();
						if(null!=newMethods)
							for(int j=0;j<newMethods.size();j++) {
								ResultEntity.NewMethod method = newMethods.get(j);
								String descriptionAr = method.getDescriptionAr().trim();
								String descriptionEn = method.getDescriptionEn().trim();
								if((MyApp.currentLanguage== LanguagePrefs.Language.ARABIC&&
										TextUtils.isEmpty(descriptionAr) )
										||
										(MyApp.currentLanguage== LanguagePrefs.Language.ENGLISH&&
												TextUtils.isEmpty(descriptionEn))){
									// Removal by index here, unlike downloadRecipes, which removes
									// by object; either way j-- revisits the shifted element.
									newMethods.remove(j);
									// stay on the same index after removal
									j--;
								}
							}


						// this condition for recipe ingredient
						List<IngredientsEntity> ingredientsEntities = result.getIngredients();
						if(null!=ingredientsEntities)
							for(int j=0;j<ingredientsEntities.size();j++) {
								IngredientsEntity entity = ingredientsEntities.get(j);
								String nameAr = entity.getNameAr().trim();
								String nameEn = entity.getNameEn().trim();
								if((MyApp.currentLanguage== LanguagePrefs.Language.ARABIC&&
										TextUtils.isEmpty(nameAr) )
										||
										(MyApp.currentLanguage== LanguagePrefs.Language.ENGLISH&&
												TextUtils.isEmpty(nameEn))){
									ingredientsEntities.remove(j);
									// stay on the same index after removal
									j--;
								}
							}
						result.setIngredients(ingredientsEntities);



						result.setNewMethods(newMethods);
					}


					// store list of all favourites locally
					ResultRepository.saveFavourites(getApplicationContext(),recipes);

					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.LOAD_FAVOURITE_LIST"));

				}else{
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_FAVOURITE_LIST"));
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
				}

			} else{
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_FAVOURITE_LIST"));
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
			}
		} catch (IOException e) {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_FAVOURITE_LIST"));
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.NO_NETWORK"));
			Timber.e("handleDownloadFavouriteList %s",e.getMessage());
		} catch (Exception e){
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_FAVOURITE_LIST"));
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.ERROR_MAINTENENCE"));
			Timber.e("handleDownloadFavouriteList %s",e.getMessage());
		}
	}

	/**
	 * Downloads the grocery recipes in the provided background thread
	 * and stores them locally.
	 */
	private void downloadGroceries() {
		Call<RecipeContainer> groceryCall = ApiClient.getApi().getGroceryList(new FavouriteBody());

		try {

			Response<RecipeContainer> response = groceryCall.execute();
			// Same filtering and failure rules as downloadFavourites, with the grocery time and
			// grocery broadcasts.
			if (response.isSuccessful() && response.body()!=null) {
				if(response.body().isSuccess()){

					ListPreferences.saveGroceryTime(getApplicationContext(),Calendar.getInstance().getTimeInMillis());


					// get list of all recipes
					List<ResultEntity> recipes = response.body().getResult();

					// delete nested values that are empty in the current language from each recipe
					for(int i=0;i<recipes.size();i++){
						ResultEntity result = recipes.get(i);

						// this condition for recipe method
						List<ResultEntity.NewMethod> newMethods = result.getNewMethods();
						if(null!=newMethods)
							for(int j=0;j<newMethods.size();j++) {
								ResultEntity.NewMethod method = newMethods.get(j);
								String descriptionAr = method.getDescriptionAr().trim();
								String descriptionEn = method.getDescriptionEn().trim();
								if((MyApp.currentLanguage== LanguagePrefs.Language.ARABIC&&
										TextUtils.isEmpty(descriptionAr) )
										||
										(MyApp.currentLanguage== LanguagePrefs.Language.ENGLISH&&
												TextUtils.isEmpty(descriptionEn))){
									// Example: in a list of 3, removing index 0 shifts the rest
									// left, so j goes back to 0 and the loop checks the new first
									// entry.
									newMethods.remove(j);
									// stay on the same index after removal
									j--;
								}
							}


						// this condition for recipe ingredient
						List<IngredientsEntity> ingredientsEntities = result.getIngredients();
						if(null!=ingredientsEntities)
							for(int j=0;j<ingredientsEntities.size();j++) {
								IngredientsEntity entity = ingredientsEntities.get(j);
								String nameAr = entity.getNameAr().trim();
								String nameEn = entity.getNameEn().trim();
								if((MyApp.currentLanguage== LanguagePrefs.Language.ARABIC&&
										TextUtils.isEmpty(nameAr) )
										||
										(MyApp.currentLanguage== LanguagePrefs.Language.ENGLISH&&
												TextUtils.isEmpty(nameEn))){
									ingredientsEntities.remove(j);
									// stay on the same index after removal
									j--;
								}
							}
						result.setIngredients(ingredientsEntities);



						result.setNewMethods(newMethods);
					}

					// store list of all groceries locally
					ResultRepository.saveGroceries(getApplicationContext(),recipes);

					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.LOAD_GROCERY_LIST"));

				}else{
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_GROCERY_LIST"));
					LocalBroadcastManager.getInstance(getApplicationContext())
							.sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
				}

			} else{
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_GROCERY_LIST"));
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(new Intent("com.melranix.broadcast.ERROR"));
			}
		} catch (IOException e) {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_GROCERY_LIST"));
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.NO_NETWORK"));
			Timber.e("handleDownloadGroceryList %s",e.getMessage());
		} catch (Exception e){
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.UPDATE_GROCERY_LIST"));
			LocalBroadcastManager.getInstance(getApplicationContext())
					.sendBroadcast(new Intent("com.melranix.broadcast.ERROR_MAINTENENCE"));
			Timber.e("handleDownloadGroceryList %s",e.getMessage());
		}
	}
}
