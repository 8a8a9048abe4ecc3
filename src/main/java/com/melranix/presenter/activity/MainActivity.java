/*
 * Runs the app's main screen: a tab bar over a ViewPager of pages, with recipe, login and register
 * screens stacked as fragments in container_major. Callbacks from dialogs and fragments mostly
 * switch pages or hand work to helper classes along with the current page fragment. onResume
 * attaches listeners, registers a local broadcast receiver for sync results, and downloads or
 * loads each list depending on when it was last synced; onPause detaches them. Twitter and
 * Facebook logins go through the backend and end in handleAuthSuccess, which stores the profile
 * and restarts all three downloads. A social login that finishes while the activity is paused is
 * saved in static fields and replayed on the next onResume.
 */
package com.melranix.presenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.Tracker;
import com.melranix.R;
import com.melranix.controller.rest.ApiClient;
import com.melranix.controller.services.MyIntentService;
import com.melranix.enums.Analytics;
import com.melranix.enums.FavouriteToggler;
import com.melranix.enums.GroceryToggler;
import com.melranix.enums.IngredientSync;
import com.melranix.enums.KeyboardUtils;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.enums.LoadingStateUpdater;
import com.melranix.enums.RecipeLikeHelper;
import com.melranix.model.database.ResultRepository;
import com.melranix.model.myobjects.RegisterResponse;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.model.myobjects.SocialBody;
import com.melranix.model.myobjects.TwitterBody;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.dialogs.DialogDeleteFromList;
import com.melranix.presenter.dialogs.DialogFilter;
import com.melranix.presenter.dialogs.DialogPleaseAuthorise;
import com.melranix.presenter.fragment.BlankFragment;
import com.melranix.presenter.fragment.FilterFragment;
import com.melranix.presenter.fragment.LogInFragment;
import com.melranix.presenter.fragment.RecipeFragment;
import com.melranix.presenter.fragment.RegisterFragment;
import com.melranix.presenter.fragment.SettingsFragment;
import com.melranix.presenter.fragment.base.BaseFragment;
import com.melranix.presenter.fragment.base.RecipeListListener;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Implements the listener interfaces of its dialogs and fragments, so those screens report back
 * through the methods below.
 */
public class MainActivity extends AppCompatActivity
        implements DialogDeleteFromList.DeleteListener,
        DialogFilter.OnFilterListener, DialogPleaseAuthorise.ConfirmListener,
        com.melranix.presenter.fragment.FilterFragment.OnFilterListener,
        LogInFragment.OnLoginListener, com.melranix.presenter.fragment.RecipeFragment.OnRecipeListener,
        RegisterFragment.OnRegisterListener, SettingsFragment.OnSettingsListener,
        BlankFragment.OnFragmentInteractionListener,
        RecipeListListener {
    /**
     * Static so auth callbacks and the delayed runnable in handleAuthSuccess can check it; set
     * true in onResume and false in onPause.
     */
    public static boolean resumed = false;
    /**
     * Read from resources in onCreate. A value of 1 locks portrait and makes the English list page
     * 1 instead of 0; pages for other languages do not depend on it for resets.
     */
    public static int galleryColumns;
    public static int bigTablet;
    /**
     * Set when a social login succeeds while the activity is paused; onResume clears the flag and
     * then sends the saved token to the backend.
     */
    public static boolean pendingTwitterLogin = false;
    public static boolean pendingFacebookLogin = false;
    /**
     * Tokens held for the deferred logins above; read only in onResume when the matching pending
     * flag is set.
     */
    private static String pendingFacebookToken;
    private static String pendingTwitterToken;
    private static String pendingTwitterSecret;
    /**
     * Filled by ButterKnife.bind in onCreate, so none of the bound views can be used before that
     * call.
     */
    @BindView(R.id.container_major)
    FrameLayout containerMajor;
    @BindView(R.id.holder_ui)
    FrameLayout holderUi;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Looked up with findViewById, not bound; it gets addRecipeClickListener at the end of
     * onCreate.
     */
    LinearLayout addRecipeButton;
    /**
     * Both are created in onCreate and receive activity results from onActivityResult, which picks
     * one by MyApp.currentIndex.
     */
    TwitterAuthClient twitterAuthClient;
    CallbackManager callbackManager;
    Tracker tracker;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Read under TutorialFlag, defaulting to tutorialShown (0); 0 means the tutorial has not been
     * launched yet.
     */
    int tutorialFlag;
    DialogFilter filterDialog;
    MainPagerAdapter pagerAdapter;
    SharedPreferences preferences;
    /**
     * The value written under TutorialFlag; it becomes 1 when onCreate launches the tutorial.
     */
    private int tutorialShown = 0;
    /**
     * Pixel threshold from the keyboard_height dimension, compared in isKeyboardShown.
     */
    private int keyboardHeight;
    /**
     * Last seen keyboard state, so updateKeyboardState acts only on changes; onResume sets it
     * again from the current layout.
     */
    private boolean keyboardVisible = false;
    /**
     * Handles local sync broadcasts. LOAD actions load a list from the database. UPDATE actions
     * clear that list's syncing flag and refresh the current page. Error actions show a toast. It
     * is registered only between onResume and onPause, so broadcasts sent while paused are not
     * handled.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Needed because a switch on a null String throws a NullPointerException.
            if (intent == null || intent.getAction() == null)
                return;
            switch (intent.getAction()) {
                case "com.melranix.broadcast.ERROR":
                    Toast.makeText(getApplicationContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                    break;
                case "com.melranix.broadcast.NO_NETWORK":
                    Toast.makeText(getApplicationContext(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                    break;
                case "com.melranix.broadcast.LOAD_RECIPE_LIST":
                    ResultRepository.loadRecipes(getApplicationContext());
                    break;
                case "com.melranix.broadcast.UPDATE_RECIPE_LIST":
                    MyApp.isSyncing = false;
                    // The refresh goes to the fragment at the pager's current position, whichever
                    // list that page shows.
                    currentPageFragment().refreshIfVisible();
                    break;
                case "com.melranix.broadcast.LOAD_FAVOURITE_LIST":
                    ResultRepository.loadFavourites(getApplicationContext());
                    break;
                case "com.melranix.broadcast.UPDATE_FAVOURITE_LIST":
                    MyApp.isFavouriteSyncing = false;
                    currentPageFragment().refreshIfVisible();

                    break;
                case "com.melranix.broadcast.LOAD_GROCERY_LIST":
                    ResultRepository.loadGroceries(getApplicationContext());
                    break;
                case "com.melranix.broadcast.UPDATE_GROCERY_LIST":
                    MyApp.isGrocerySyncing = false;
                    currentPageFragment().refreshIfVisible();
                    break;
                case "com.melranix.broadcast.ERROR_MAINTENENCE":
                    Toast.makeText(getApplicationContext(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Signed-in users (a stored index of 0 or more) open the add-recipe screen. Everyone else is
     * sent to registration. The index is set from the user id on sign-in, and onBackPressed reads -1 as
     * signed out.
     */
    View.OnClickListener addRecipeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add_recipe:
                    if (MyApp.getStoredIndex() >= 0)
                        openAddRecipe();
                    else
                        onConfirm();
                    break;
            }
        }
    };
    /**
     * Both listeners are attached in onResume and removed from the pager and tabs in onPause.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectListener(this);
    /**
     * Tag of the recipe fragment last reported open. onRecipeOpened sets it, onRecipeHidden resets
     * it to -1, and onBackPressed finds the fragment by it.
     */
    private int openRecipeId;

    /**
     * Sends the token and secret to the backend asynchronously. An HTTP success with a body whose
     * success is 1 goes to onLoginSuccess. A null body, any other success value, or an HTTP error
     * only shows a toast. Every response outcome is tracked once. A failed call is tracked as
     * unsuccessful and becomes a NO_NETWORK broadcast, which syncReceiver turns into a toast only
     * while the activity is resumed.
     */
    private void loginWithTwitter(String token, String secret) {
        Call<RegisterResponse> call = ApiClient.getApi().logInTwitter(new TwitterBody(token, secret));
        call.enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                boolean success;
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                        success = false;
                    } else {
                        if (response.body().getSuccess() == 1) {
                            onLoginSuccess(response.body().getResult());
                            success = true;
                        } else {
                            // A rejected login shows the server's own message rather than a fixed
                            // string.
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            success = false;
                        }
                    }
                } else {
                    success = false;
                    Toast.makeText(getApplicationContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                }
                Analytics.trackLogin(tracker, "Twitter", success);
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Analytics.trackLogin(tracker, "Twitter", false);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.melranix.broadcast.NO_NETWORK"));
            }
        });
    }

    /**
     * Shared end point of every backend login. The order matters: profile and id are saved before
     * the response object is blanked, and the syncing flags are set before the downloads start.
     */
    private void handleAuthSuccess(RegisterResponse.ResultEntity result) {
        ListPreferences.saveProfile(getApplicationContext(), result);
        Toast.makeText(getApplicationContext(), getString(R.string.rg_auth_success), Toast.LENGTH_SHORT).show();
        // The user id becomes the stored index. addRecipeClickListener and onBackPressed treat an
        // index of 0 or more as signed in and -1 as signed out.
        MyApp.setStoredIndex(result.getUserId());
        result.setEmail(null);
        result.setName(null);
        result.setUserId(-1);
        // All three lists are marked as syncing before their downloads start below; each flag is
        // cleared by its UPDATE broadcast in syncReceiver.
        MyApp.isSyncing = true;
        MyApp.isFavouriteSyncing = true;
        MyApp.isGrocerySyncing = true;
        // Stores fixed recipe progress values (1, 2, 0) and saves the search state before the
        // lists are downloaded again.
        ListPreferences.saveRecipeProgress(getApplicationContext(), 1, 2, 0L);
        ListPreferences.saveRecipeSearch(getApplicationContext());
        // Same page rule as onBack: in English, page 1 with one column and 0 with two or more;
        // otherwise 3. A galleryColumns of 0 or less moves nothing.
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(1);
            else
                viewPager.setCurrentItem(3);
        }
        if (MainActivity.galleryColumns >= 2) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(3);
            }
        }
        // setCurrentItem updates the current item at once, so this reaches the page just selected.
        currentPageFragment().onUserLoggedIn();
        // Committing a fragment transaction after state is saved can throw, so the login and
        // register screens are removed now only while resumed. Either tag may be missing, and then
        // it is skipped. Otherwise a single retry runs after 3 seconds and does nothing if the
        // activity is still paused then.
        if (resumed) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            RegisterFragment fragment = (RegisterFragment) manager.findFragmentByTag("register");
            LogInFragment loginFragment = (LogInFragment) manager.findFragmentByTag("log_in");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            if (loginFragment != null) {
                transaction.remove(loginFragment);
            }
            transaction.commit();
        } else
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.resumed) {
                        showDefaultPage();
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        RegisterFragment fragment = (RegisterFragment) manager.findFragmentByTag("register");
                        LogInFragment loginFragment = (LogInFragment) manager.findFragmentByTag("log_in");
                        if (fragment != null) {
                            transaction.remove(fragment);
                        }
                        if (loginFragment != null) {
                            transaction.remove(loginFragment);
                        }
                        transaction.commit();
                    }
                }
            }, 3000L);

        // All three lists are downloaded again whichever branch ran above; recipes restart from
        // page 1.
        MyIntentService.startRecipesDownload(getApplicationContext(), 1, true);
        MyIntentService.startFavouritesDownload(getApplicationContext());
        MyIntentService.startGroceryDownload(getApplicationContext());
    }

    /**
     * Same response handling as loginWithTwitter. The LoginManager.getInstance().logOut() call runs after both a response
     * and a failure, so any new exit path needs it too.
     */
    private void loginWithFacebook(String token) {
        Call<RegisterResponse> call = ApiClient.getApi().logInFacebook(new SocialBody(token));
        call.enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                boolean success;
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                        success = false;

                    } else {
                        if (response.body().getSuccess() == 1) {
                            onLoginSuccess(response.body().getResult());
                            success = true;
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            success = false;
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                    success = false;
                }
                Analytics.trackLogin(tracker, "Facebook", success);
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                LoginManager.getInstance().logOut();
                Analytics.trackLogin(tracker, "Facebook", false);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.melranix.broadcast.NO_NETWORK"));
            }
        });
    }

    /**
     * Runs on every global layout but acts only when visibility changes. The tab bar is hidden
     * while the keyboard is up. The register screen is told only if it exists under "register" and
     * passes isAdded().
     */
    private void updateKeyboardState() {
        boolean visible = isKeyboardShown(holderUi.getRootView());
        if (visible != keyboardVisible) {
            if (visible) {
                tabLayout.setVisibility(View.GONE);
            } else
                tabLayout.setVisibility(View.VISIBLE);
            // The current page hears about the change only after the tab bar has been hidden or
            // shown.
            currentPageFragment().onKeyboardVisibilityChanged(visible);
            RegisterFragment registerFrag = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
            if (registerFrag != null && registerFrag.isAdded()) {
                registerFrag.scrollToName(visible);
            }
            // Updated last, so repeated layout passes with the same keyboard state do nothing.
            keyboardVisible = visible;

        }
    }

    /**
     * Adds four tabs that share the tab_nav custom view, with the first selected. This method does
     * not link the tabs to the pager; only the listeners attached in onResume connect them.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_nav).setText(R.string.nb_recipe).setIcon(R.drawable.nav_recipe), 0, true);
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_nav).setText(R.string.nb_favourites).setIcon(R.drawable.nav_favourite), 1, false);
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_nav).setText(R.string.nb_grocery).setIcon(R.drawable.nav_grocery), 2, false);
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tab_nav).setText(R.string.nb_settings).setIcon(R.drawable.nav_settings), 3, false);

    }

    /**
     * Used only by the delayed close in handleAuthSuccess. Like other page resets it follows
     * galleryColumns: 1 with one column (0 with more) in English, 3 otherwise.
     */
    private void showDefaultPage() {
        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
            viewPager.setCurrentItem(MainActivity.galleryColumns == 1 ? 1 : 0);
        } else {
            viewPager.setCurrentItem(3);
        }
        currentPageFragment().onUserLoggedIn();
    }

    /**
     * Picks the entity map by list type: 0 is recipes, 1 is favourites, any other value is
     * groceries. The id must be in that map, because the title is read from the entity right away
     * for tracking, in the current language and with the id as the event value. The recipe screen
     * is added over container_major with the id as its tag, which is how onBackPressed finds it,
     * and is pushed on the back stack.
     */
    @Override
    public void openRecipe(int id, int listType) {
        KeyboardUtils.hideKeyboard(this);
        ResultEntity entity;
        if (listType == 0) {
            entity = MyApp.recipeResultMap.get(id);
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                Analytics.trackEventWithValue(tracker, "Users view recipe page", "ContentView", "Recipe name", entity.getTitleEn(), id);
            else {
                Analytics.trackEventWithValue(tracker, "Users view recipe page", "ContentView", "Recipe name", entity.getTitleAr(), id);

            }
        } else if (listType == 1) {
            entity = MyApp.favouriteResultMap.get(id);
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                Analytics.trackEventWithValue(tracker, "Users view recipe page in Favorites list", "ContentView", "Recipe name", entity.getTitleEn(), id);
            else {
                Analytics.trackEventWithValue(tracker, "Users view recipe page in Favorites list", "ContentView", "Recipe name", entity.getTitleAr(), id);

            }
        } else {
            entity = MyApp.groceryResultMap.get(id);
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                Analytics.trackEventWithValue(tracker, "Users view recipe page in Grocery list", "ContentView", "Recipe name", entity.getTitleEn(), id);
            else {
                Analytics.trackEventWithValue(tracker, "Users view recipe page in Grocery list", "ContentView", "Recipe name", entity.getTitleAr(), id);

            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_major, RecipeFragment.newInstance(entity), id + "");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void removeFromList(int id, DialogDeleteFromList.ListType type) {
        DialogDeleteFromList deleteDialog = new DialogDeleteFromList();
        Bundle bundle = new Bundle();
        bundle.putInt("recipe_id", id);
        bundle.putString("type", type.toString());
        deleteDialog.setArguments(bundle);
        deleteDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Used by the Twitter and Facebook flows above and by any screen reporting through the
     * interfaces that declare it.
     */
    @Override
    public void onLoginSuccess(RegisterResponse.ResultEntity result) {
        handleAuthSuccess(result);
    }

    @Override
    public void onLoginSuccess(ResultEntity entity) {
        IngredientSync.syncIngredients(this, tracker, currentPageFragment(), entity);
    }

    // The soft keyboard is assumed open when it hides more than keyboardHeight pixels of the window.
    boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // Example: a root bottom of 1920 and a visible frame bottom of 1100 give 820, which counts
        // as a keyboard if keyboardHeight is below 820.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > keyboardHeight;
    }

    /**
     * The like, delete-cancel, favourite and grocery callbacks hand their work to helpers with the
     * current page fragment, so they act on whichever page is showing.
     */
    @Override
    public void onLikeClicked(int id) {
        RecipeLikeHelper.toggleLike(this, tracker, currentPageFragment(), id);
    }

    @Override
    public void onDeleteCancelled(int recipeId, DialogDeleteFromList.ListType listType) {
        LoadingStateUpdater.updateLoadingState(recipeId, listType, currentPageFragment(), getSupportFragmentManager());
    }

    @Override
    public void onFavouriteConfirmed(int id) {
        FavouriteToggler.toggleFavourite(this, tracker, currentPageFragment(), id);
    }

    @Override
    public void onGroceryConfirmed(int id) {
        GroceryToggler.toggleGrocery(this, tracker, currentPageFragment(), id);
    }

    /**
     * Records which fragment tag onBackPressed checks for a fullscreen video.
     */
    @Override
    public void onRecipeOpened(int id) {
        openRecipeId = id;
    }

    /**
     * Asks the adapter for the fragment at the pager's current position. The cast requires every
     * page to be a BaseFragment, and pagerAdapter must already be set by onCreate.
     */
    protected BaseFragment currentPageFragment() {
        return (BaseFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    /**
     * Saves the filter, marks recipes as syncing, scrolls back to the list page, and downloads
     * from page 1 again. The dialog's buttons are refreshed only when isVisible() holds.
     */
    @Override
    public void onFilterApplied() {
        ListPreferences.saveRecipeFilter(getApplicationContext());
        MyApp.isSyncing = true;
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(1, true);
            else
                viewPager.setCurrentItem(3, true);
        }
        if (MainActivity.galleryColumns >= 2) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(0, true);
            else
                viewPager.setCurrentItem(3, true);
        }
        // filterDialog may not be showing, because one-column layouts open a filter page instead
        // of the dialog (see onFilterClick).
        if (filterDialog != null && filterDialog.isVisible()) {
            filterDialog.refreshFilterButtons();
        }
        MyIntentService.startRecipesDownload(getApplicationContext(), 1, true);
    }

    /**
     * Returns to the list page with animation, without saving the filter or downloading anything.
     */
    @Override
    public void onFilterCancelled() {
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(1, true);
            else
                viewPager.setCurrentItem(3, true);
        }
        if (MainActivity.galleryColumns >= 2) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(0, true);
            else
                viewPager.setCurrentItem(3, true);
        }
    }

    /**
     * One-column layouts show filtering as a pager page (0 in English, 4 otherwise). Wider layouts
     * show the dialog created once in onCreate.
     */
    @Override
    public void onFilterClick() {
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(0, true);
            else
                viewPager.setCurrentItem(4, true);
        } else
            filterDialog.show(getSupportFragmentManager(), "filter");
    }

    @Optional
    @OnClick(R.id.holder_tab)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.holder_tab:
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the list page without animation, unlike the filter callbacks, which pass true.
     */
    @Override
    public void onBack() {
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(1);
            else
                viewPager.setCurrentItem(3);
        }
        if (MainActivity.galleryColumns >= 2) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(3);
            }
        }
    }

    /**
     * Shows the register screen under the tag register, which handleAuthSuccess and
     * updateKeyboardState look up. addRecipeClickListener also calls this for signed-out users.
     */
    @Override
    public void onConfirm() {
        RegisterFragment fragment = RegisterFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_major, fragment, "register");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * MyApp.currentIndex is set to 0 by onFacebookClick and to 1 by onTwitterClick, and it decides
     * which client gets the result. Only the Twitter case skips super.onActivityResult, so
     * fragments are not handed that result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (MyApp.currentIndex) {
            case 0:
                super.onActivityResult(requestCode, resultCode, data);
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 1:
                if (twitterAuthClient != null)
                    twitterAuthClient.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Back has three outcomes in this order: leave fullscreen video in the open recipe, return
     * from a page treated as a register page while signed out, or fall back to default handling.
     */
    @Override
    public void onBackPressed() {
        RecipeFragment frag = null;
        boolean showingRecipe = false;
        if (openRecipeId != -1) {
            frag = (RecipeFragment) getSupportFragmentManager().findFragmentByTag(openRecipeId + "");
            // Fullscreen only counts when the recipe fragment is visible and has a player.
            if (frag != null && frag.isVisible()) {
                showingRecipe = (frag.youTubePlayer != null && frag.isFullscreen);
            }
        }
        boolean showingRegister = false;
        // -1 means signed out. Register pages are 2 or 3 in English with one column, 1 or 2 in
        // English with more columns, and 1 or 2 in other languages. Example: English, one column,
        // page 3 while signed out moves to page 1 and pops the back stack.
        if (MyApp.getStoredIndex() == -1) {
            int position = viewPager.getCurrentItem();
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                if ((MainActivity.galleryColumns == 1 && (position == 2 || position == 3)))
                    showingRegister = true;
                if ((MainActivity.galleryColumns >= 2 && (position == 2 || position == 1)))
                    showingRegister = true;
            } else if (position == 2 || position == 1)
                showingRegister = true;
        }
        if (showingRecipe)
            frag.youTubePlayer.setFullscreen(false);
        else if (showingRegister) {
            if (MainActivity.galleryColumns == 1) {
                if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                    viewPager.setCurrentItem(1);
                else
                    viewPager.setCurrentItem(3);
            }
            if (MainActivity.galleryColumns >= 2) {
                if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(3);
                }
            }
            // Pops the top back-stack entry after the page switch, instead of letting default
            // handling close anything.
            getSupportFragmentManager().popBackStack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getPreferences(Context.MODE_PRIVATE);
        // A missing key reads as tutorialShown, still 0 here, so the first run launches the
        // tutorial.
        tutorialFlag = preferences.getInt("TutorialFlag", tutorialShown);
        MainActivity.bigTablet = getResources().getInteger(R.integer.big_tablet);
        MainActivity.galleryColumns = getResources().getInteger(R.integer.gallery_columns);
        // One-column layouts are locked to portrait.
        if (MainActivity.galleryColumns == 1) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (tutorialFlag == 0) {
            tutorialShown = 1;
            preferences = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putInt("TutorialFlag", tutorialShown);
            // commit writes synchronously, so the flag is stored before the tutorial activity
            // starts.
            sharedPreferencesEditor.commit();
            startActivity(new Intent(getApplication(), TutorialActivity.class));
        }
        // Looked up before ButterKnife.bind; its listener is attached at the end of onCreate.
        addRecipeButton = (LinearLayout) findViewById(R.id.btn_add_recipe);

        tracker = ((MyApp) getApplication()).getTracker();
        // Has to run before holderUi, tabLayout and viewPager are used below.
        ButterKnife.bind(this);
        // Every layout pass checks the keyboard again; updateKeyboardState acts only when the
        // state changes.
        holderUi.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                updateKeyboardState();
            }
        });

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Tabs come first, then the adapter, then the starting page, because currentPageFragment
        // and the page rule need the adapter in place.
        setupTabs();
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Starting page follows the same column and language rule used after login and on back.
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                viewPager.setCurrentItem(1);
            else
                viewPager.setCurrentItem(3);
        } else if (MainActivity.galleryColumns >= 2) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(3);
            }
        }
        // This threshold is what isKeyboardShown compares the hidden height against.
        keyboardHeight = getResources().getDimensionPixelSize(R.dimen.keyboard_height);

        // Created here so onActivityResult and the social click handlers have them.
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        filterDialog = DialogFilter.newInstance();
        addRecipeButton.setOnClickListener(addRecipeClickListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainActivity.resumed = false;
        tabLayout.setOnTabSelectedListener(null);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.resumed = true;
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // One registration per action, nine in all. A new action needs both a filter here and a
        // case in syncReceiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.ERROR"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.NO_NETWORK"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.LOAD_RECIPE_LIST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.UPDATE_RECIPE_LIST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.LOAD_FAVOURITE_LIST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.UPDATE_FAVOURITE_LIST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.LOAD_GROCERY_LIST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.UPDATE_GROCERY_LIST"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(syncReceiver, new IntentFilter("com.melranix.broadcast.ERROR_MAINTENENCE"));

        // On one-column layouts the pager is raised above the tab bar only on the filter page (0
        // in English, 4 otherwise), which onFilterClick opens. Everywhere else the tab bar stays
        // on top.
        if (MainActivity.galleryColumns == 1) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.bringToFront();
                } else {
                    tabLayout.bringToFront();
                }
            } else {
                if (viewPager.getCurrentItem() == 4) {
                    viewPager.bringToFront();
                } else {
                    tabLayout.bringToFront();
                }
            }
        } else {
            tabLayout.bringToFront();
        }
        // Lists last synced more than 24 hours ago are downloaded again, others are loaded from the database.
        final Calendar refreshTime = Calendar.getInstance();
        final Calendar savedTime = Calendar.getInstance();
        // Example: at 10:00 today the cutoff is 10:00 yesterday. A list synced at 09:59 yesterday
        // is downloaded again, and one synced at 10:01 yesterday is loaded from the database.
        refreshTime.add(Calendar.HOUR, -24);
        savedTime.setTimeInMillis(MyApp.lastSyncTime);
        if (savedTime.before(refreshTime)) {
            // The syncing flag is set only when a download starts; the matching UPDATE broadcast
            // clears it.
            MyApp.isSyncing = true;
            MyIntentService.startRecipesDownload(getApplicationContext(), 1, true);
        } else {
            ResultRepository.loadRecipes(getApplicationContext());
        }
        savedTime.setTimeInMillis(MyApp.lastFavouriteSync);
        if (savedTime.before(refreshTime)) {
            MyApp.isFavouriteSyncing = true;
            MyIntentService.startFavouritesDownload(getApplicationContext());
        } else {
            ResultRepository.loadFavourites(getApplicationContext());
        }
        savedTime.setTimeInMillis(MyApp.lastGrocerySync);
        if (savedTime.before(refreshTime)) {
            MyApp.isGrocerySyncing = true;
            MyIntentService.startGroceryDownload(getApplicationContext());
        } else {
            ResultRepository.loadGroceries(getApplicationContext());
        }
        // Resets the saved keyboard state so the next layout pass compares against the layout as
        // it is now.
        keyboardVisible = isKeyboardShown(holderUi);

        // Replays logins that finished while paused. Each flag is cleared before its call, so each
        // saved login is sent only once.
        if (MainActivity.pendingTwitterLogin) {
            MainActivity.pendingTwitterLogin = false;
            loginWithTwitter(MainActivity.pendingTwitterToken, MainActivity.pendingTwitterSecret);
        }
        if (MainActivity.pendingFacebookLogin) {
            MainActivity.pendingFacebookLogin = false;
            loginWithFacebook(MainActivity.pendingFacebookToken);
        }
    }

    /**
     * Opens a separate activity rather than a fragment, so the back stack here is untouched.
     */
    public void openAddRecipe() {
        startActivity(new Intent(getApplicationContext(), AddRecipeActivity.class));
    }

    @Override
    public void onEmailClick() {
        LogInFragment inFragment = LogInFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container_major, inFragment, "log_in");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onTwitterClick() {
        MyApp.currentIndex = 1;
        Twitter.getSessionManager().clearActiveSession();
        Twitter.logOut();
        twitterAuthClient.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                if (!MainActivity.resumed) {
                    MainActivity.pendingTwitterLogin = true;
                    MainActivity.pendingTwitterToken = result.data.getAuthToken().token;
                    MainActivity.pendingTwitterSecret = result.data.getAuthToken().secret;
                } else {
                    loginWithTwitter(result.data.getAuthToken().token, result.data.getAuthToken().secret);
                    MainActivity.pendingTwitterLogin = false;
                }
            }

            @Override
            public void failure(TwitterException exception) {
                // The error string is formatted with the exception's message.
                Toast.makeText(getApplicationContext(), getString(R.string.error_spcial_auth, exception.getMessage()), Toast.LENGTH_SHORT).show();
                MainActivity.pendingTwitterLogin = false;
            }
        });
    }

    /**
     * currentIndex 0 routes the coming activity result to callbackManager. With no stored token,
     * or when isExpired() holds, a login flow asks for public_profile and email. Otherwise the stored
     * token is sent straight to the backend.
     */
    @Override
    public void onFacebookClick() {
        MyApp.currentIndex = 0;
        LoginManager.getInstance().logOut();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || accessToken.isExpired()) {
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onCancel() {
                            Toast.makeText(getApplicationContext(), R.string.error_auth_cancelled, Toast.LENGTH_SHORT).show();
                            MainActivity.pendingFacebookLogin = false;
                        }

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            if (!MainActivity.resumed) {
                                MainActivity.pendingFacebookLogin = true;
                                MainActivity.pendingFacebookToken = loginResult.getAccessToken().getToken();
                            } else {
                                loginWithFacebook(loginResult.getAccessToken().getToken());
                                MainActivity.pendingFacebookLogin = false;
                            }
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e("mcheck", "onError: ", exception);
                            Toast.makeText(getApplicationContext(), getString(R.string.error_spcial_auth, exception.getMessage()), Toast.LENGTH_SHORT).show();
                            MainActivity.pendingFacebookLogin = false;
                        }
                    });
            // The result comes back through onActivityResult into callbackManager and then reaches
            // the callback registered above.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else
            loginWithFacebook(accessToken.getToken());
    }

    @Override
    public void onRecipeHidden() {
        openRecipeId = -1;
    }
}
