/*
 * Saves app state to the "list_meta" preferences file and restores it into MyApp's static fields.
 * Each save method writes the MyApp field and the matching key together. loadState reads every key
 * back, applying defaults for keys never written. The profile is serialized with Gson and
 * encrypted before storage, then decrypted on load, and only its userId is restored, as the stored
 * index.
 */
package com.melranix.enums;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melranix.model.myobjects.MyProfile;
import com.melranix.model.myobjects.RecipeBody;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.presenter.application.MyApp;

import se.simbio.encryption.Encryption;

public class ListPreferences {

	private static final String RECIPE_SEARCH = "recipe_search", RECIPE_CURRENT = "recipe_current", RECIPE_TOTAL = "recipe_total", RECIPE_TIME = "recipe_time", META = "list_meta", PROFILE = "profile";
	private static final String FAVOURITE_TIME = "favourite_time", GROCERY_TIME = "grocery_time", KEY_FILTER = "recipe_filter";

	/**
	 * Sets the MyApp fields at once, while apply() writes to disk in the background, so the
	 * in-memory values are current before the file is.
	 */
	public static void saveRecipeProgress(Context context, int current, int total, long timeStamp){
		MyApp.MODE_SINGLE = current;
		MyApp.MODE_MULTI = total;
		MyApp.lastSyncTime = timeStamp;

		SharedPreferences prefs = context.getSharedPreferences(META, 0);//Context.MODE_ 0
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt(RECIPE_CURRENT, current);
		editor.putInt(RECIPE_TOTAL, total);
		editor.putLong(RECIPE_TIME, timeStamp);

		editor.apply();
	}

	public static void saveRecipeSearch(Context context){
		SharedPreferences prefs = context.getSharedPreferences(META, 0);//Context.MODE_ 0
		SharedPreferences.Editor editor = prefs.edit();

		// The current MyApp.languageTag goes under the RECIPE_SEARCH key, which loadState reads
		// back into languageTag.
		editor.putString(RECIPE_SEARCH, MyApp.languageTag);

		editor.apply();
	}

	public static void saveRecipeFilter(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(META, 0);//Context.MODE_ 0
		SharedPreferences.Editor editor = prefs.edit();

		Gson gson = new Gson();
		// The whole MyApp.filterEntity becomes one JSON string, which loadState parses back into a
		// FilterEntity.
		String json = gson.toJson(MyApp.filterEntity);
		editor.putString(KEY_FILTER, json);

		editor.apply();
	}

	public static void saveFavouriteTime(Context context, long timeStamp){
		MyApp.lastFavouriteSync = timeStamp;

		SharedPreferences prefs = context.getSharedPreferences(META, 0);//Context.MODE_ 0
		SharedPreferences.Editor editor = prefs.edit();

		editor.putLong(FAVOURITE_TIME, timeStamp);

		editor.apply();
	}
	public static void saveGroceryTime(Context context, long timeStamp){
		MyApp.lastGrocerySync = timeStamp;

		SharedPreferences prefs = context.getSharedPreferences(META, 0);//Context.MODE_ 0
		SharedPreferences.Editor editor = prefs.edit();

		editor.putLong(GROCERY_TIME, timeStamp);

		editor.apply();
	}

	/**
	 * saveProfile and loadState both get their cipher here, so encryption and decryption use the
	 * same key, salt and iv.
	 */
	public static Encryption createCipher() {
		byte[] iv = new byte[16];
		return Encryption.getDefault("YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_SALT", iv);
	}
	/**
	 * Only userId, name and email are copied from the server result into the stored MyProfile.
	 */
	public static void saveProfile(Context context, RegisterResponse.ResultEntity profile) {
		MyProfile myProfile = new MyProfile();
		myProfile.userId = profile.getUserId();
		myProfile.name = profile.getName();
		myProfile.email = profile.getEmail();

		SharedPreferences prefs = context.getSharedPreferences(META, 0);
		Gson gson = new Gson();
		String json = gson.toJson(myProfile);
		String encrypted = createCipher().encryptOrNull(json);
		prefs.edit().putString(PROFILE, encrypted).apply();
	}

	public static void clearProfile(Context context) {
		// commit() writes synchronously, so the profile is gone from disk when this returns.
		context.getSharedPreferences(META, 0).edit().remove(PROFILE).commit();
	}
	public static void loadState(Context context){
		SharedPreferences prefs = context.getSharedPreferences(META, 0);//Context.MODE_ 0
		// Without saved progress, MODE_SINGLE starts at 1 and MODE_MULTI at 2.
		MyApp.MODE_SINGLE = prefs.getInt(RECIPE_CURRENT, 1);
		MyApp.MODE_MULTI = prefs.getInt(RECIPE_TOTAL, 2);
		MyApp.lastSyncTime = prefs.getLong(RECIPE_TIME, 0);
		MyApp.languageTag = prefs.getString(RECIPE_SEARCH, null);
		// isSyncing is not stored; every load starts it at false.
		MyApp.isSyncing = false;

		MyApp.lastFavouriteSync = prefs.getLong(FAVOURITE_TIME, 0);
		MyApp.lastGrocerySync = prefs.getLong(GROCERY_TIME, 0);

		Gson gson = new Gson();
		Encryption cipher = createCipher();
		String profile = prefs.getString(PROFILE, null);
		String decrypted = cipher.decryptOrNull(profile);
		profile = decrypted;
		// A missing or empty decrypted profile sets the stored index to -1. Otherwise it takes the
		// profile's userId.
		if(!TextUtils.isEmpty(profile)){
			MyApp.setStoredIndex(gson.fromJson(profile, MyProfile.class).userId);
		}else{
			MyApp.setStoredIndex(-1);
		}

		String filterJson = prefs.getString(KEY_FILTER, null);
		// With no saved filter, a fresh default FilterEntity is used instead of null.
		if(TextUtils.isEmpty(filterJson))
			MyApp.filterEntity = new RecipeBody.FilterEntity();
		else
			MyApp.filterEntity = gson.fromJson(filterJson, RecipeBody.FilterEntity.class);
	}
}
