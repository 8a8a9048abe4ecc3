/*
 * Shows one recipe in detail. The recipe arrives in the arguments bundle, and onCreateView
 * inflates the layout, binds its views and attaches adapters for method steps, ingredients and
 * nutrition. onResume then fills those views through updateViews(), applies tablet sizing and,
 * when the recipe has a video for the current language, starts the embedded YouTube player.
 * Favourite, grocery and like taps only show a spinner and hand the recipe id to the hosting
 * activity's OnRecipeListener, which onAttach requires. Ingredient taps flip the ingredient at
 * once, send the change to the API and revert it on failure. onPause saves the video position,
 * releases the player and drops the tracker and share intent, which onResume builds again.
 */
package com.melranix.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.melranix.R;
import com.melranix.controller.adapters.IngredientAdapter;
import com.melranix.controller.adapters.MethodAdapter;
import com.melranix.controller.adapters.NutritionAdapter;
import com.melranix.controller.rest.ApiClient;
import com.melranix.enums.LanguagePrefs;
import com.melranix.enums.ListPreferences;
import com.melranix.model.myobjects.IngredientBody;
import com.melranix.model.myobjects.IngredientResponse;
import com.melranix.model.myobjects.IngredientsEntity;
import com.melranix.model.myobjects.NutritionEntity;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.dialogs.DialogConvertor;
import com.melranix.presenter.dialogs.DialogDeleteFromList;
import com.melranix.presenter.dialogs.DialogPleaseAuthorise;
import com.melranix.presenter.widget.CustomLinearLayoutManager;
import com.melranix.presenter.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment must be created through newInstance(ResultEntity) or otherwise be given a "recipe"
 * argument, because the lifecycle methods from onCreateView onward use recipe without null checks.
 */
public class RecipeFragment extends Fragment{

    /**
     * Read from the arguments in onCreate. Its loading and list flags are set by myClick and its
     * ingredients are changed by the ingredient callbacks, and updateViews() reads these back into
     * the views.
     */
    public ResultEntity recipe;
    public MethodAdapter methodAdapter;
    /**
     * Holds the latest fullscreen state reported by the listener set in onInitializationSuccess.
     */
    public boolean isFullscreen;
    /**
     * Non-null only from a successful player initialisation until the next onPause(), which reads
     * the position from it and releases it.
     */
    public YouTubePlayer youTubePlayer;
    YouTubePlayerSupportFragment videoPlayerFragment;
    NutritionAdapter nutritionAdapter;
    /**
     * Fetched from the application in onResume() and set to null in onPause(). The analytics calls
     * in myClick and in the video-start listener therefore depend on running while the fragment is
     * resumed.
     */
    Tracker tracker;
    /**
     * Created in onCreate and replaced by a new instance each time myClick opens the converter as
     * a dialog.
     */
    DialogConvertor convertDialog;
    /**
     * Receives the outcome of initialising the embedded YouTube player fragment, started from onResume().
     */
    YouTubePlayer.OnInitializedListener playerStateListener =
            new YouTubePlayer.OnInitializedListener() {
        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            // Only the three service states, disabled, invalid and missing, show the install
            // message. Every other failure reason falls into the empty default and is ignored.
            switch (youTubeInitializationResult) {
                case SERVICE_DISABLED:
                case SERVICE_INVALID:
                case SERVICE_MISSING:
                    Toast.makeText(l(), R.string.rc_install_youtube, Toast.LENGTH_LONG).show();
                default:
            }
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
            // Kept so onPause() can read the position and release this player.
            RecipeFragment.this.youTubePlayer = youTubePlayer;
            // The state listener is attached before loadVideo so that the start event of this load
            // reaches the analytics code below.
            youTubePlayer.setPlayerStateChangeListener(playbackEventListener);
            // Start the video in the current language from the saved position
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                // playbackTime is a millisecond offset that was captured in onPause() or restored
                // in onActivityCreated. A value of 0 starts the video from the beginning.
                youTubePlayer.loadVideo(recipe.getVideoEn(), playbackTime);
            } else {
                youTubePlayer.loadVideo(recipe.getVideoAr(), playbackTime);
            }
            // The recipe picture in icIcon is hidden once the player has been handed its video.
            icIcon.setVisibility(View.GONE);
            youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                @Override
                public void onFullscreen(boolean b) {
                    isFullscreen  = b;
                }
            });

        }
    };
    /**
     * Only onVideoStarted does any work. The interface requires the other callbacks, which are
     * left empty.
     */
    YouTubePlayer.PlayerStateChangeListener playbackEventListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {
            // Every time onVideoStarted() fires, one "Watch video" event goes through Answers and another
            // through the analytics tracker, both carrying the id of the current language's video.
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                Answers.getInstance().logCustom(new CustomEvent("Watch video").putCustomAttribute("User id", MyApp.getStoredIndex()).putCustomAttribute("Video id", recipe.getVideoEn()));
                tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Watch video").setLabel(recipe.getVideoEn()).build());
            }else {
                Answers.getInstance().logCustom(new CustomEvent("Watch video").putCustomAttribute("User id", MyApp.getStoredIndex()).putCustomAttribute("Video id", recipe.getVideoAr()));
                tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Watch video").setLabel(recipe.getVideoAr()).build());
            }
        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };

    /**
     * Each view field below is assigned by the view binder in onCreateView and set to null by
     * unbinder.unbind() in onDestroyView. They may only be touched while the fragment's view
     * exists.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_add_to_grocery)
    ImageButton btnAddToGrocery;
    @BindView(R.id.btn_add_to_favourite)
    ImageButton btnAddToFavourite;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.ic_icon)
    ImageView icIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_callories)
    MyTextView tvCallories;
    @BindView(R.id.tv_time)
    MyTextView tvTime;
    @BindView(R.id.btn_add_to_like)
    ImageButton btnAddToLike;
    @BindView(R.id.list_ingredients)
    RecyclerView listIngredients;
    @BindView(R.id.list_method)
    RecyclerView listMethod;
    @BindView(R.id.holder_nutritions)
    LinearLayout holderNutritions;
    @BindView(R.id.list_nutrition)
    RecyclerView listNutrition;
    @BindView(R.id.progress_grocery)
    ProgressBar progressGrocery;
    @BindView(R.id.progress_favourite)
    ProgressBar progressFavourite;
    @BindView(R.id.progress_like)
    ProgressBar progressLike;
    @BindView(R.id.tv_fragment_title)
    MyTextView tvFragmentTitle;
    @BindView(R.id.video_block)
    RelativeLayout videoTitlesBlock;
    @BindView(R.id.ingredients_block)
    LinearLayout ingredientsBlock;
    @BindView(R.id.ingredients_block2)
    RelativeLayout ingredientsBlock2;
    @BindView(R.id.method_block)
    RelativeLayout methodsBlock;
    /**
     * Its width is set by updateLayoutForOrientation() on multi-column screens.
     */
    @BindView(R.id.titles_width)
    LinearLayout titelsBlock;
    /**
     * Shares ingredientAdapter with listIngredients when the gallery has two or more columns.
     * updateLayoutForOrientation() shows only one of the two ingredient blocks at a time.
     */
    @BindView(R.id.list_ingredients2)
    RecyclerView listIngredients2;
    @BindView(R.id.calories_and_time)
    LinearLayout caloriesAndTime;


    private Unbinder unbinder;
    /**
     * These backing lists belong to the fragment and are handed to their adapters once.
     * updateViews() clears and refills them in place, so the adapters keep seeing the same list
     * objects.
     */
    private List<ResultEntity.NewMethod> methods = new ArrayList<>();
    private List<NutritionEntity> nutritions = new ArrayList<>();
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private RecipeFragment.OnRecipeListener listener;
    private IngredientAdapter ingredientAdapter;
    private Intent shareIntent;
    /**
     * Video position in milliseconds. It survives pause through onPause() and survives recreation
     * through the "time" key in the saved state.
     */
    int playbackTime = 0;

    /**
     * The recipe is stored under "recipe", the same key that onCreate(Bundle) reads back.
     */
    public static RecipeFragment newInstance(ResultEntity recipe) {

        RecipeFragment fragment = new RecipeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("recipe", recipe);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Resizes the blocks on tablets depending on tablet size and orientation
    private void updateLayoutForOrientation(){

        // Single-column screens keep the sizes from the layout file. A bigTablet value other than
        // 0 or 1 also leaves everything unchanged.
        if (MainActivity.galleryColumns >= 2){

            if (MainActivity.bigTablet == 0) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The casts assume each block's parent type in the layout. Moving a block into
                    // a different kind of parent makes them throw ClassCastException.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoTitlesBlock.getLayoutParams();
                    RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams) methodsBlock.getLayoutParams();
                    LinearLayout.LayoutParams llp3 = (LinearLayout.LayoutParams) titelsBlock.getLayoutParams();

                    // Sizes are given in dp and multiplied by the display density. At density 2.0,
                    // for example, the portrait video block becomes 600 by 400 pixels with a 2
                    // pixel top margin.
                    float scale = getResources().getDisplayMetrics().density;

                    tvTitle.setTextSize(16);
                    lp.width = (int) (300 * scale);
                    lp.height = (int) (200 * scale);
                    lp.topMargin = (int) (1 * scale);
                    llp2.width = (int) (280 * scale);
                    llp3.width = (int) (220 * scale);

                    // In portrait the second ingredients block is shown and the first hidden;
                    // landscape does the reverse.
                    ingredientsBlock2.setVisibility(View.VISIBLE);
                    ingredientsBlock.setVisibility(View.GONE);

                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoTitlesBlock.getLayoutParams();
                    RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams) methodsBlock.getLayoutParams();
                    LinearLayout.LayoutParams llp3 = (LinearLayout.LayoutParams) titelsBlock.getLayoutParams();

                    float scale = getResources().getDisplayMetrics().density;

                    tvTitle.setTextSize(20);
                    lp.width = (int) (600 * scale);
                    lp.height = (int) (400 * scale);
                    lp.topMargin = (int) (10 * scale);
                    llp2.width = (int) (360 * scale);
                    llp3.width = (int) (520 * scale);

                    ingredientsBlock2.setVisibility(View.GONE);
                    ingredientsBlock.setVisibility(View.VISIBLE);
                }
            }

            // Big tablets get larger sizes. In landscape at density 1.5, for example, the video
            // block becomes 1050 by 750 pixels with a 30 pixel top margin, and the title is set to
            // 24sp.
            if (MainActivity.bigTablet == 1) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoTitlesBlock.getLayoutParams();
                    RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams) methodsBlock.getLayoutParams();
                    LinearLayout.LayoutParams llp3 = (LinearLayout.LayoutParams) titelsBlock.getLayoutParams();

                    float scale = getResources().getDisplayMetrics().density;

                    tvTitle.setTextSize(20);
                    lp.width = (int) (400 * scale);
                    lp.height = (int) (300 * scale);
                    lp.topMargin = (int) (1 * scale);
                    llp2.width = (int) (380 * scale);
                    llp3.width = (int) (320 * scale);

                    ingredientsBlock2.setVisibility(View.VISIBLE);
                    ingredientsBlock.setVisibility(View.GONE);

                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoTitlesBlock.getLayoutParams();
                    RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams) methodsBlock.getLayoutParams();
                    LinearLayout.LayoutParams llp3 = (LinearLayout.LayoutParams) titelsBlock.getLayoutParams();

                    float scale = getResources().getDisplayMetrics().density;

                    tvTitle.setTextSize(24);
                    lp.width = (int) (700 * scale);
                    lp.height = (int) (500 * scale);
                    lp.topMargin = (int) (20 * scale);
                    llp2.width = (int) (460 * scale);
                    llp3.width = (int) (620 * scale);

                    ingredientsBlock2.setVisibility(View.GONE);
                    ingredientsBlock.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    /**
     * Builds a plain-text send intent from the recipe's share text. It is rebuilt on every
     * updateViews() and cleared in onPause().
     */
    private void prepareShareIntent() {
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // This flag makes the chosen share activity be cleared from this task when the task is
        // reset, for example when the app is relaunched from the launcher.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // The share text follows the current language, and updateViews() hides btnShare when that
        // text is empty.
        shareIntent.putExtra(Intent.EXTRA_TEXT, MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH ? recipe.getShareEn() : recipe.getShareAr());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recipe_detail, container, false);
        // The player is a child fragment declared in the layout, so it can only be found through
        // the child fragment manager after inflation. onResume() initialises it.
        videoPlayerFragment = (YouTubePlayerSupportFragment) getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        // Binding has to happen before the adapter setup below, which uses the bound lists.
        unbinder = ButterKnife.bind(this, view);
        // The adapter wraps the methods list, which is still empty here; updateViews() fills it.
        methodAdapter = new MethodAdapter(methods);
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(l(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.d(false);
        listMethod.setLayoutManager(mLayoutManager);
        listMethod.setAdapter(methodAdapter);
        listMethod.setNestedScrollingEnabled(false);
        // The second argument is the same grocery flag that updateViews() later passes to
        // setSelectionMode. Row taps go to ingredientClickListener.
        ingredientAdapter = new IngredientAdapter(recipe.getIngredients(), recipe.getIsGrocery() == 1, ingredientClickListener);
        CustomLinearLayoutManager mLayoutManager2 = new CustomLinearLayoutManager(l(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager2.d(false);
        listIngredients.setLayoutManager(mLayoutManager2);
        listIngredients.setAdapter(ingredientAdapter);
        listIngredients.setNestedScrollingEnabled(false);
        // On multi-column screens the second ingredients list gets its own layout manager and the
        // shared adapter. On a single column it stays without an adapter.
        if (MainActivity.galleryColumns >= 2) {
            CustomLinearLayoutManager mLayoutManager3 = new CustomLinearLayoutManager(l(), LinearLayoutManager.VERTICAL, false);
            mLayoutManager3.d(false);
            listIngredients2.setLayoutManager(mLayoutManager3);
            listIngredients2.setAdapter(ingredientAdapter);
            listIngredients2.setNestedScrollingEnabled(false);
        }
        nutritionAdapter = new NutritionAdapter(nutritions);
        CustomLinearLayoutManager mLayoutManager4 = new CustomLinearLayoutManager(l(), LinearLayoutManager.VERTICAL, false);
        listNutrition.setLayoutManager(mLayoutManager4);
        listNutrition.setAdapter(nutritionAdapter);
        listNutrition.setNestedScrollingEnabled(false);


        return view;
    }

    /**
     * Copies the recipe's current state into the bound views and adapters. onResume calls it, so
     * it must run after onCreateView has bound the views and created the adapters.
     */
    public void updateViews() {

        // On multi-column screens the picture is requested at 300 by 200 dp, for example 600 by
        // 400 pixels at density 2.0. Otherwise it is requested at full screen width and 180 dp
        // tall.
        if (MainActivity.galleryColumns >= 2) {

            int layoutMaximumHeight = (int) (200 * (getResources().getDisplayMetrics().density));
            int layoutMaximumWidth = (int) (300 * (getResources().getDisplayMetrics().density));

            Glide.with(l())
                    .load(recipe.getRecipePicture())
                    .override(layoutMaximumWidth, layoutMaximumHeight)
                    .placeholder(R.drawable.ic_placeholder_big)
                    .into(icIcon)
                    ;
        } else {

            int layoutMaximumHeight = (int) (180 * (getResources().getDisplayMetrics().density));
            int layoutMaximumWidth = getResources().getDisplayMetrics().widthPixels;

            Glide.with(l())
                    .load(recipe.getRecipePicture())
                    .override(layoutMaximumWidth, layoutMaximumHeight)
                    .placeholder(R.drawable.ic_placeholder_big)
                    .into(icIcon)
            ;
        }

        // Each of the three toggle buttons is swapped for its spinner while a request started from
        // myClick is pending. The flags live on recipe, so the spinners persist across pause and
        // resume.
        if (recipe.isFavouriteLoading()) {
            progressFavourite.setVisibility(View.VISIBLE);
            btnAddToFavourite.setVisibility(View.GONE);
        } else {
            progressFavourite.setVisibility(View.GONE);
            btnAddToFavourite.setVisibility(View.VISIBLE);
        }

        if (recipe.isLikeLoading()) {
            progressLike.setVisibility(View.VISIBLE);
            btnAddToLike.setVisibility(View.GONE);
        } else {
            progressLike.setVisibility(View.GONE);
            btnAddToLike.setVisibility(View.VISIBLE);
        }


        if (recipe.isGroceryLoading()) {
            progressGrocery.setVisibility(View.VISIBLE);
            btnAddToGrocery.setVisibility(View.GONE);
        } else {
            progressGrocery.setVisibility(View.GONE);
            btnAddToGrocery.setVisibility(View.VISIBLE);
        }

        if (recipe.getIsFavourite() == 1) {
            btnAddToFavourite.setImageResource(R.drawable.ic_favorite_bar);

            ListPreferences.saveRecipeProgress(l(), 1, 2, 0L);

        } else {
            btnAddToFavourite.setImageResource(R.drawable.ic_star_null_bar);

            ListPreferences.saveRecipeProgress(l(), 1, 2, 0L);

        }
        if (recipe.getIsGrocery() == 1) {
            btnAddToGrocery.setImageResource(R.drawable.ic_plus_ok_for_bar);
        } else {
            btnAddToGrocery.setImageResource(R.drawable.ic_plus_for_bar);
        }
        if (recipe.getIsLike() == 1) {
            btnAddToLike.setImageResource(R.drawable.ic_heart_full_red);
        } else {
            btnAddToLike.setImageResource(R.drawable.ic_heart_nul_red);
        }
        // Keeps the ingredient adapter's selection mode in step with the grocery flag, which may
        // have changed since onCreateView.
        ingredientAdapter.setSelectionMode(recipe.getIsGrocery() == 1);
        // Share and calories visibility are decided the same way in both languages. Only the share
        // text that is checked and the title that is shown differ.
        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
            tvTitle.setText(recipe.getTitleEn());
            if (TextUtils.isEmpty(recipe.getShareEn())) {
                btnShare.setVisibility(View.GONE);
            } else {
                btnShare.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(recipe.getCallories())) {
                caloriesAndTime.setVisibility(View.GONE);
            } else {
                caloriesAndTime.setVisibility(View.VISIBLE);
            }

        }else{
            if (TextUtils.isEmpty(recipe.getShareAr())) {
                btnShare.setVisibility(View.GONE);
            } else {
                btnShare.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(recipe.getCallories())) {
                caloriesAndTime.setVisibility(View.GONE);
            } else {
                caloriesAndTime.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(recipe.getTitleAr());
        }
        tvCallories.setText(recipe.getCallories());
        tvTime.setText(recipe.getCookingTime());
        // A null method or nutrition list on the recipe leaves the matching list empty.
        methods.clear();
        methodAdapter.notifyDataSetChanged();
        ingredientAdapter.notifyDataSetChanged();
        listIngredients.requestLayout();
        listIngredients2.requestLayout();
        if (recipe.getNewMethods() != null) {
            methods.addAll(recipe.getNewMethods());
        }
        nutritions.clear();
        if (recipe.getNutritionEntity() != null) {
            nutritions.addAll(recipe.getNutritionEntity());
        }
        nutritionAdapter.notifyDataSetChanged();
        // The nutrition holder is shown only when at least one entry was copied in.
        if (nutritionAdapter.getItemCount() > 0) {
            holderNutritions.setVisibility(View.VISIBLE);
        } else {
            holderNutritions.setVisibility(View.GONE);
        }
        // The share intent is rebuilt last, so it reflects the language that is current at this
        // call.
        prepareShareIntent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnRecipeListener, and any other host fails here at attach time.
        // This is what lets onResume and onPause call listener without a null check.
        if (context instanceof RecipeFragment.OnRecipeListener) {
            listener = (RecipeFragment.OnRecipeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRecipeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recipe = getArguments().getParcelable("recipe");
        }

        convertDialog = DialogConvertor.newInstance();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity. myClick checks for
        // null before each list call.
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore the saved video position
        if (savedInstanceState != null) {
            // Uses the same "time" key that onSaveInstanceState(Bundle) writes.
            playbackTime = savedInstanceState.getInt("time");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the position that the most recent onPause() captured; a player that is still
        // running is not queried here.
        outState.putInt("time", playbackTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes their click listeners. The views must not be touched
        // again until onCreateView binds a new view.
        unbinder.unbind();
    }

    /**
     * Handles taps forwarded from the bound clickable views. The grocery, favourite and like cases
     * need a stored user index of 0 or more; below that, only a sign-in dialog is shown.
     */
    @OnClick({R.id.btn_back, R.id.btn_add_to_grocery, R.id.btn_add_to_favourite,
            R.id.btn_share, R.id.toolbar, R.id.btn_add_to_like,R.id.btn_convert})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                n().popBackStack();
                break;
            case R.id.btn_add_to_grocery:
                if (MyApp.getStoredIndex() < 0){
                    new DialogPleaseAuthorise().show(n(), "dialog");
                }else{
                    // The loading flag is set on recipe as well as showing the spinner, so a
                    // refresh through updateViews() before the host answers keeps the spinner up.
                    recipe.setGroceryLoading(true);
                    progressGrocery.setVisibility(View.VISIBLE);
                    btnAddToGrocery.setVisibility(View.GONE);
                    // A recipe already on the grocery list asks the host to remove it, and any
                    // other recipe asks the host to add it. The grocery flag itself is not changed
                    // here.
                    if (recipe.getIsGrocery() == 1) {
                        if (listener != null) {
                            listener.removeFromList(recipe.getRecipeId(), DialogDeleteFromList.ListType.GROCERY);
                        }
                    } else {
                        if (listener != null) {
                            listener.onGroceryConfirmed(recipe.getRecipeId());
                        }
                    }
                }
                break;
            case R.id.btn_add_to_favourite:
                if (MyApp.getStoredIndex() < 0){
                    new DialogPleaseAuthorise().show(n(), "dialog");
                }else{
                    recipe.setFavouriteLoading(true);
                    progressFavourite.setVisibility(View.VISIBLE);
                    btnAddToFavourite.setVisibility(View.GONE);


                    if (recipe.getIsFavourite() == 1) {
                        if (listener != null) {
                            listener.removeFromList(recipe.getRecipeId(), DialogDeleteFromList.ListType.FAVOURITE);
                        }

                    } else {
                        if (listener != null) {
                            listener.onFavouriteConfirmed(recipe.getRecipeId());
                        }

                    }
                }
                break;
            case R.id.btn_add_to_like:
                if (MyApp.getStoredIndex() < 0){
                    new DialogPleaseAuthorise().show(n(), "dialog");
                }else{
                    recipe.setLikeLoading(true);
                    progressLike.setVisibility(View.VISIBLE);
                    btnAddToLike.setVisibility(View.GONE);
                    // Unlike grocery and favourite, a like tap makes the same listener call
                    // whatever the current like state is.
                    if (listener != null) {
                        listener.onLikeClicked(recipe.getRecipeId());
                    }
                }

                break;
            case R.id.btn_share:
                Answers.getInstance().logShare(new ShareEvent().putContentType("Recipe").putContentId(recipe.getRecipeId() + ""));
                tracker.send(new HitBuilders.EventBuilder().setCategory("Share").setAction(recipe.getRecipeId()+"").setLabel("mSearch").build());
                // shareIntent exists here because updateViews() runs in onResume() before any click can
                // arrive.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.rd_share_link)));

                break;
            case R.id.btn_convert:
                // With a single column the converter opens as a full fragment with a back-stack
                // entry; otherwise a new dialog is shown, so each opening starts on Fluid.
                if (MainActivity.galleryColumns == 1) {
                    Answers.getInstance().logCustom(new CustomEvent("Open Units converter"));
                    tracker.send(new HitBuilders.EventBuilder().setCategory("CustomEvent").setAction("Open Units converter").build());
                    ConvertorFragment convertorFragment = ConvertorFragment.newInstance();
                    FragmentTransaction ft = n().beginTransaction();
                    // The converter is added on top of the current content instead of replacing
                    // it, and the back-stack entry lets back remove it again.
                    ft.add(R.id.container_major, convertorFragment, "convert");
                    ft.addToBackStack(null);
                    ft.commit();
                }else {
                    convertDialog = DialogConvertor.newInstance();
                    convertDialog.show(n(), "convert");
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for configuration changes the activity handles itself. The tablet sizes
        // are then recomputed for the new orientation without recreating the view.
        updateLayoutForOrientation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is told which recipe is shown on every resume and told it is hidden in onPause,
        // so these calls come in pairs.
        listener.onRecipeOpened(recipe.getRecipeId());
        // tracker must be set before the player can start, because the video-start listener sends
        // through it.
        tracker = ((MyApp) l().getApplication()).getTracker();
        updateViews();
        updateLayoutForOrientation();

        // The player is initialised again on every resume because onPause releases it. If the
        // current language has no video id, icIcon keeps showing the picture.
        if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
            if (!TextUtils.isEmpty(recipe.getVideoEn())) {
                videoPlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", playerStateListener);
            }
        } else {
            if (!TextUtils.isEmpty(recipe.getVideoAr())) {
                videoPlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", playerStateListener);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        listener.onRecipeHidden();
        tracker = null;
        // The position is read before release, since a released player cannot report it. Each
        // call's exceptions are swallowed, so a failure in one still lets the other call and the
        // resets below run.
        if (youTubePlayer != null) {
            try {
                playbackTime = youTubePlayer.getCurrentTimeMillis();
            } catch (Exception e) {}
            try {
                youTubePlayer.release();
            } catch (Exception e) {}

        }
        // Cleared even when there was no player, so every resume starts from a fresh
        // initialisation.
        youTubePlayer = null;
        shareIntent = null;
    }

    /**
     * Implemented by the hosting activity, as onAttach enforces, and this fragment calls each of
     * its methods. The list actions pass only the recipe id, and the host decides the outcome.
     */
    public interface OnRecipeListener {
        void onFavouriteConfirmed(int recipeId);

        void onGroceryConfirmed(int recipeId);

        void onLikeClicked(int recipeId);

        /**
         * Serves both grocery and favourite removal, which are told apart by the list type.
         */
        void removeFromList(int recipeId, DialogDeleteFromList.ListType lisType);

        /**
         * Called with the whole recipe after the server accepts an ingredient toggle.
         */
        void onLoginSuccess(ResultEntity recipe);

        void onRecipeOpened(int recipeId);

        void onRecipeHidden();
    }

    /**
     * Handles a tap on an ingredient row. It flips the ingredient's have flag at once and marks it
     * loading, then sends the change to the API; the response either clears loading or reverts the
     * flip.
     */
    View.OnClickListener ingredientClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter position from listIngredients indexes recipe.getIngredients(), the list
            // that was given to the adapter in onCreateView.
            int position = listIngredients.getChildAdapterPosition(v);
            final IngredientsEntity ingredientsEntity = recipe.getIngredients().get(position);
            // Flipping before the request gives immediate feedback. The entity is captured as
            // final so that both callbacks undo or confirm this same entry.
            ingredientsEntity.setLoading(true);
            ingredientsEntity.setHave(!ingredientsEntity.isHave());
            ingredientAdapter.notifyDataSetChanged();
            IngredientBody body = new IngredientBody(ingredientsEntity.getIngredientId(), recipe.getRecipeId());
            Call<IngredientResponse> call = ApiClient.getApi().manageIngredient(body);
            // enqueue runs the request in the background and delivers its callbacks on the main
            // thread, where the adapter can be notified.
            call.enqueue(new Callback<IngredientResponse>() {
                @Override
                public void onResponse(Call<IngredientResponse> call, Response<IngredientResponse> response) {
                    // Returns early once the screen is closed, when its recipe is gone with it.
                    if (!isAdded()) {
                        return;
                    }

                    // There are three outcomes. A success value of 1 keeps the flip; any other
                    // success value reverts it and shows the server's message; an HTTP error or
                    // empty body reverts it and shows the maintenance message.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            for (int i = 0; i < recipe.getIngredients().size(); i++) {
                                if (recipe.getIngredients().get(i).getIngredientId() == response.body().getResult().get(0).getIngredientId()) {
                                    ingredientsEntity.setLoading(false);
                                    break;
                                }
                            }
                            // The host receives the updated recipe after every accepted toggle.
                            listener.onLoginSuccess(recipe);
                            ingredientAdapter.notifyDataSetChanged();
                        } else {
                            // Revert the optimistic change
                            ingredientsEntity.setLoading(false);
                            ingredientsEntity.setHave(!ingredientsEntity.isHave());
                            ingredientAdapter.notifyDataSetChanged();
                            Toast.makeText(l(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {


                        ingredientsEntity.setLoading(false);
                        ingredientsEntity.setHave(!ingredientsEntity.isHave());
                        ingredientAdapter.notifyDataSetChanged();
                        Toast.makeText(l(), R.string.error_maintenance, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<IngredientResponse> call, Throwable t) {
                    // A transport failure also reverts the flip, and a no-internet message is
                    // shown, unless the screen is closed.
                    if (!isAdded()) {
                        return;
                    }
                    ingredientsEntity.setLoading(false);
                    ingredientsEntity.setHave(!ingredientsEntity.isHave());
                    ingredientAdapter.notifyDataSetChanged();
                    Toast.makeText(l(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };
}
