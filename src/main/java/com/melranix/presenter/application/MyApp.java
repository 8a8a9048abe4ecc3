package com.melranix.presenter.application;

import android.app.Application;
import android.content.res.Configuration;

import com.google.android.gms.analytics.Tracker;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.model.myobjects.RecipeBody;
import com.melranix.model.myobjects.ResultEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The application. Holds the state the screens, the service and the repository share, and loads
 * the stored language and list state on start.
 */
public class MyApp extends Application {
    public static LanguagePrefs.Language currentLanguage = LanguagePrefs.Language.ENGLISH;
    /**
     * The social sign-in that awaits an activity result: 0 Facebook, 1 Twitter.
     */
    public static int currentIndex = -1;
    public static boolean isSyncing, isFavouriteSyncing, isGrocerySyncing;
    public static long lastSyncTime, lastFavouriteSync, lastGrocerySync;
    /**
     * The current and the total page of the recipe list.
     */
    public static int MODE_SINGLE = 1, MODE_MULTI = 2;
    /**
     * The recipe search text; null when there is none.
     */
    public static String languageTag;
    public static RecipeBody.FilterEntity filterEntity = new RecipeBody.FilterEntity();
    /**
     * Filled by ResultRepository: the recipe, favourites and grocery lists; each map holds its
     * list's rows by recipe id.
     */
    public static final List<ResultEntity> groceryResults = new ArrayList<>();
    public static final List<ResultEntity> recipeResults = new ArrayList<>();
    public static final List<ResultEntity> favouriteResults = new ArrayList<>();
    public static final Map<Integer, ResultEntity> groceryResultMap = new HashMap<>();
    public static final Map<Integer, ResultEntity> recipeResultMap = new HashMap<>();
    public static final Map<Integer, ResultEntity> favouriteResultMap = new HashMap<>();
    /**
     * The signed-in user's id, -1 when signed out.
     */
    private static int storedIndex = -1;
    private Tracker tracker;

    public static int getStoredIndex() {
        return storedIndex;
    }

    public static void setStoredIndex(int index) {
        storedIndex = index;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LanguagePrefs.Language stored = LanguagePrefs.getLanguage(this);
        // Nothing stored means English.
        currentLanguage = stored == LanguagePrefs.Language.ARABIC ? stored : LanguagePrefs.Language.ENGLISH;
        if (stored != LanguagePrefs.Language.NONE) {
            // The same locale switch as the settings page makes, so a restart keeps the choice.
            Locale locale = new Locale(stored == LanguagePrefs.Language.ARABIC ? "ar" : "en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.setLocale(locale);
            getResources().updateConfiguration(config, null);
        }
        ListPreferences.loadState(this);
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
