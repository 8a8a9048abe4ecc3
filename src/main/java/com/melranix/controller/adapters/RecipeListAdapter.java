/*
 * Shows recipes in a RecyclerView as image cards followed by one loading footer at the end. Each
 * card holder is built with the screen width and, on bind, fills the title, calories, time, video
 * badge and three action buttons (favourite, grocery, like) from a ResultEntity, swapping each
 * button for a progress bar while that recipe's matching loading flag is set. One click listener
 * serves the row and all three buttons; the buttons carry the recipe id as their tag so the
 * listener can tell which recipe was hit. Card image size and like icons depend on the static
 * column count in MainActivity, and texts on the app-wide language.
 */
package com.melranix.controller.adapters;

import android.support.v4.app.FragmentActivity;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.activity.MainActivity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyTextView;

import java.util.List;

public class RecipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ResultEntity> recipes;
    private final View.OnClickListener itemClickListener;

    public static final int RECIPE_ITEM = 0;
    public static final int RECIPE_FOOTER = 1;
    /**
     * Decides whether the footer is visible; read only when the footer is bound.
     */
    private boolean showLoading = false;

    private FragmentActivity context;
    /**
     * Screen width in pixels, captured once at construction and given to each new ItemHolder as
     * its icon width.
     */
    private int screenWidth;
    float density;

    /**
     * koko is the initial footer visibility.
     */
    public RecipeListAdapter(FragmentActivity context, List<ResultEntity> recipes, boolean koko, View.OnClickListener itemClickListener) {

        this.recipes = recipes;
        this.itemClickListener = itemClickListener;
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        showLoading = koko;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        // One more than the recipe count for the footer row; an empty list still yields one row,
        // the footer.
        return recipes.size() + 1;
    }

    // the last position is the loading footer
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 recipes the count is 4, so positions 0 to 2 are recipes and position
        // 3, the last, is the footer.
        return position < getItemCount() - 1 ? RECIPE_ITEM : RECIPE_FOOTER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RECIPE_ITEM:

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_recipe_list, parent, false);
                // Row clicks reach the shared listener through the root view; the holders carry no
                // click logic of their own.
                view.setOnClickListener(itemClickListener);
                return new ItemHolder(view, screenWidth);
            case RECIPE_FOOTER:
                return new LoadingHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_loading_more, parent, false));
        }

        // Any view type besides the two constants falls through to a plain recipe row, which gets
        // no row click listener.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_recipe_list, parent, false);
        return new ItemHolder(view, screenWidth);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case RECIPE_ITEM:
                ((ItemHolder) holder).bind(context, recipes.get(position), itemClickListener);
                break;
            case RECIPE_FOOTER:
                // The footer is set to GONE rather than INVISIBLE when off, so it takes no space
                // at the end of the list.
                if (showLoading) {
                    ((LoadingHolder) holder).footerView.setVisibility(View.VISIBLE);
                } else {
                    ((LoadingHolder) holder).footerView.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Only stores the flag; the footer changes on screen only when it is next bound, such as after
     * a notify on its position, getItemCount() - 1.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }


    static class LoadingHolder extends RecyclerView.ViewHolder {
        /**
         * The whole inflated footer layout, shown or hidden as one view.
         */
        View footerView;

        LoadingHolder(View footerView) {
            super(footerView);
            this.footerView = footerView;
        }
    }


    static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.im_icon)
        ImageView imIcon;
        @BindView(R.id.im_has_video)
        ImageView imHasVideo;
        @BindView(R.id.calories_and_time)
        LinearLayout caloriesAndTime;
        @BindView(R.id.btn_add_to_favourite)
        ImageButton btnAddToFavourite;
        @BindView(R.id.btn_add_to_grocery)
        ImageButton btnAddToGrocery;
        @BindView(R.id.btn_add_to_like)
        ImageButton btnAddToLike;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_callories)
        MyTextView tvCallories;
        @BindView(R.id.tv_time)
        MyTextView tvTime;

        @BindView(R.id.progress_favorite)
        ProgressBar progressFavourite;

        @BindView(R.id.progress_like)
        ProgressBar progressLike;

        @BindView(R.id.progress_grocery)
        ProgressBar progressGrocery;

        public ResultEntity recipe;


        /**
         * The icon's width is set to the full given width whatever the column count; the cast
         * needs the icon's layout params to be RelativeLayout params, or it throws
         * ClassCastException.
         */
        ItemHolder(View view, int width) {
            super(view);
            ButterKnife.bind(this, view);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imIcon.getLayoutParams();
            layoutParams.width = width;
            imIcon.setLayoutParams(layoutParams);

        }


        /**
         * Called on each bind, including when a recycled holder is reused, so each view state is
         * set in both branches to clear whatever the previous recipe left.
         */
        void bind(FragmentActivity context, ResultEntity rec, View.OnClickListener itemClickListener) {

            // Kept on the holder so code that has the holder can reach the bound recipe.
            recipe = rec;
            btnAddToFavourite.setOnClickListener(itemClickListener);
            btnAddToGrocery.setOnClickListener(itemClickListener);
            btnAddToLike.setOnClickListener(itemClickListener);
            // The recipe id as tag lets the shared listener find which recipe a button belongs to.
            btnAddToFavourite.setTag(rec.getRecipeId());
            btnAddToLike.setTag(rec.getRecipeId());
            btnAddToGrocery.setTag(rec.getRecipeId());

            tvCallories.setText(rec.getCallories());
            tvTime.setText(rec.getCookingTime());

            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                tvTitle.setText(rec.getTitleEn());
                // An empty or null video link for the current language hides the video badge.
                if (TextUtils.isEmpty(rec.getVideoEn())) {
                    imHasVideo.setVisibility(View.GONE);
                } else {
                    imHasVideo.setVisibility(View.VISIBLE);
                }
                // Calories alone decide the visibility of the whole calories-and-time block, so a
                // recipe with a time but no calories shows neither.
                if (TextUtils.isEmpty(rec.getCallories())) {
                    caloriesAndTime.setVisibility(View.GONE);
                } else {
                    caloriesAndTime.setVisibility(View.VISIBLE);
                }

            } else {
                tvTitle.setText(rec.getTitleAr());
                if (TextUtils.isEmpty(rec.getVideoAr())) {
                    imHasVideo.setVisibility(View.GONE);
                } else {
                    imHasVideo.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(rec.getCallories())) {
                    caloriesAndTime.setVisibility(View.GONE);
                } else {
                    caloriesAndTime.setVisibility(View.VISIBLE);
                }

            }

            // While the favourite loading flag is set, the button is hidden and its progress bar
            // shown in its place; the same swap follows for grocery and like.
            if (rec.isFavouriteLoading()) {
                btnAddToFavourite.setVisibility(View.GONE);
                progressFavourite.setVisibility(View.VISIBLE);
            } else {
                progressFavourite.setVisibility(View.GONE);
                btnAddToFavourite.setVisibility(View.VISIBLE);
            }

            // Only a value of exactly 1 counts as set; any other value shows the empty icon, and
            // the same holds for grocery and like.
            if (rec.getIsFavourite() == 1) {
                btnAddToFavourite.setImageResource(R.drawable.ic_star_full);
            } else {
                btnAddToFavourite.setImageResource(R.drawable.ic_star_null);
            }

            if (rec.isGroceryLoading()) {
                btnAddToGrocery.setVisibility(View.GONE);
                progressGrocery.setVisibility(View.VISIBLE);
            } else {
                progressGrocery.setVisibility(View.GONE);
                btnAddToGrocery.setVisibility(View.VISIBLE);
            }
            if (rec.getIsGrocery() == 1) {
                btnAddToGrocery.setImageResource(R.drawable.ic_plus_ok_2);
            } else {
                btnAddToGrocery.setImageResource(R.drawable.ic_plus);
            }


            if (rec.isLikeLoading()) {
                btnAddToLike.setVisibility(View.GONE);
                progressLike.setVisibility(View.VISIBLE);
            } else {
                progressLike.setVisibility(View.GONE);
                btnAddToLike.setVisibility(View.VISIBLE);
            }


            // A single-column layout uses the plain heart icons; any other column count uses the
            // red ones.
            if (MainActivity.galleryColumns == 1) {
                if (rec.getIsLike() == 1) {
                    btnAddToLike.setImageResource(R.drawable.ic_heart_full);
                } else {
                    btnAddToLike.setImageResource(R.drawable.ic_heart_null);
                }

            } else {
                if (rec.getIsLike() == 1) {
                    btnAddToLike.setImageResource(R.drawable.ic_heart_full_red);
                } else {
                    btnAddToLike.setImageResource(R.drawable.ic_heart_nul_red);
                }

            }


            // Card width is the screen width split by the column count, cut to 80% if still over
            // half the screen. With a 1080-pixel screen and one column, w is 1080, over 540, so it
            // becomes 864; with two columns w is 540, not over half, so it stays 540.
            int w = context.getResources().getDisplayMetrics().widthPixels / MainActivity.galleryColumns;


            if (w > context.getResources().getDisplayMetrics().widthPixels / 2) {
                w = (int) (w * 0.8);
            }

            // 16:9 image height
            int h = (w / 16) * 9;

            // The image is requested at w by h, where h = (w / 16) * 9 in integer math: 864 gives
            // 54 * 9 = 486, while 540 gives 33 * 9 = 297 since 540 / 16 truncates to 33. Glide is
            // given the application context, caches both source and resized image on disk, shows a
            // placeholder until loaded, and center-crops into imIcon.
            Glide.with(context.getApplicationContext())
                    .load(rec.getRecipePicture())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder_big)
                    .override(w, h)
                    .centerCrop()
                    .into(imIcon);


        }


    }
}
