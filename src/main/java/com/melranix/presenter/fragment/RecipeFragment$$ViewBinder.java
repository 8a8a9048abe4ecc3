/*
 * Wires RecipeFragment's layout into its fields and its click handling. bind() only builds a
 * RecipeFragmentBinding, whose constructor looks up each view by resource id in the source, stores
 * it on the target fragment and, for the seven clickable ids, attaches a debouncing listener that
 * forwards to target.myClick(View). The binding keeps its own reference to each clickable view, so
 * unbind() can still remove the listeners after it has nulled the target's fields. A binding can
 * be unbound at most once: unbind() nulls every target field, detaches the listeners and then
 * drops the target.
 */
package com.melranix.presenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

/**
 * bind() does no lookup itself, so any failure for a missing or mistyped view is raised from the
 * RecipeFragmentBinding constructor, while the fragment is creating its view.
 */
public class RecipeFragment$$ViewBinder<T extends RecipeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RecipeFragmentBinding<>(target, finder, source);
  }

  /**
   * Holds the target and every clickable view so unbind() can detach the listeners later.
   */
  protected static class RecipeFragmentBinding<T extends RecipeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here to recognise that the
     * bindings are already gone.
     */
    protected T target;

    /**
     * The view fields below hold the clickable views apart from the target's typed fields. This
     * lets unbind() clear the listeners after nulling those fields, and it gives btn_convert,
     * which has no target field, a reference that can be unbound.
     */
    private View viewBtnBack;

    private View viewBtnAddToGrocery;

    private View viewBtnAddToFavourite;

    private View viewBtnShare;

    private View viewToolbar;

    private View viewBtnAddToLike;

    private View viewBtnConvert;

    /**
     * Views are looked up in a fixed order. A required id that is absent from the layout, or a
     * view of the wrong class, makes the lookup throw with the description string, so removing or
     * retyping any of these ids fails here rather than later.
     */
    protected RecipeFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView returns a plain View. castView then converts it to the field's type, and
      // the same untyped reference is kept for detaching the listener.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'myClick'");
      target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
      viewBtnBack = view;
      // The debouncing listener ignores further taps until the first one has been handled, so a
      // quick double tap on a button reaches myClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
      // Display-only views use findRequiredViewAsType, which finds and casts in one step. No local
      // reference is kept for them because they get no listener.
      target.tvFragmentTitle = finder.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'tvFragmentTitle'", MyTextView.class);
      view = finder.findRequiredView(source, R.id.btn_add_to_grocery, "field 'btnAddToGrocery' and method 'myClick'");
      target.btnAddToGrocery = finder.castView(view, R.id.btn_add_to_grocery, "field 'btnAddToGrocery'");
      viewBtnAddToGrocery = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_add_to_favourite, "field 'btnAddToFavourite' and method 'myClick'");
      target.btnAddToFavourite = finder.castView(view, R.id.btn_add_to_favourite, "field 'btnAddToFavourite'");
      viewBtnAddToFavourite = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'myClick'");
      target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
      viewBtnShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
      // The toolbar container is bound both as a field and as a click source, and its taps are
      // forwarded to myClick like the buttons' taps.
      view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'myClick'");
      target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
      viewToolbar = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
      target.icIcon = finder.findRequiredViewAsType(source, R.id.ic_icon, "field 'icIcon'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvCallories = finder.findRequiredViewAsType(source, R.id.tv_callories, "field 'tvCallories'", MyTextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
      view = finder.findRequiredView(source, R.id.btn_add_to_like, "field 'btnAddToLike' and method 'myClick'");
      target.btnAddToLike = finder.castView(view, R.id.btn_add_to_like, "field 'btnAddToLike'");
      viewBtnAddToLike = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
      target.listIngredients = finder.findRequiredViewAsType(source, R.id.list_ingredients, "field 'listIngredients'", RecyclerView.class);
      target.listMethod = finder.findRequiredViewAsType(source, R.id.list_method, "field 'listMethod'", RecyclerView.class);
      target.holderNutritions = finder.findRequiredViewAsType(source, R.id.holder_nutritions, "field 'holderNutritions'", LinearLayout.class);
      target.listNutrition = finder.findRequiredViewAsType(source, R.id.list_nutrition, "field 'listNutrition'", RecyclerView.class);
      target.progressGrocery = finder.findRequiredViewAsType(source, R.id.progress_grocery, "field 'progressGrocery'", ProgressBar.class);
      target.progressFavourite = finder.findRequiredViewAsType(source, R.id.progress_favourite, "field 'progressFavourite'", ProgressBar.class);
      target.progressLike = finder.findRequiredViewAsType(source, R.id.progress_like, "field 'progressLike'", ProgressBar.class);
      target.videoTitlesBlock = finder.findRequiredViewAsType(source, R.id.video_block, "field 'videoTitlesBlock'", RelativeLayout.class);
      target.ingredientsBlock = finder.findRequiredViewAsType(source, R.id.ingredients_block, "field 'ingredientsBlock'", LinearLayout.class);
      target.ingredientsBlock2 = finder.findRequiredViewAsType(source, R.id.ingredients_block2, "field 'ingredientsBlock2'", RelativeLayout.class);
      target.methodsBlock = finder.findRequiredViewAsType(source, R.id.method_block, "field 'methodsBlock'", RelativeLayout.class);
      target.titelsBlock = finder.findRequiredViewAsType(source, R.id.titles_width, "field 'titelsBlock'", LinearLayout.class);
      target.listIngredients2 = finder.findRequiredViewAsType(source, R.id.list_ingredients2, "field 'listIngredients2'", RecyclerView.class);
      target.caloriesAndTime = finder.findRequiredViewAsType(source, R.id.calories_and_time, "field 'caloriesAndTime'", LinearLayout.class);
      // btn_convert is bound only for its click and has no target field, so viewBtnConvert is the
      // only reference to it.
      view = finder.findRequiredView(source, R.id.btn_convert, "method 'myClick'");
      viewBtnConvert = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.myClick(v);
        }
      });
    }

    /**
     * Nulls every target field so the fragment holds no views once its view is destroyed. It then
     * clears the listeners through the references kept in this binding.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;
      target.tvFragmentTitle = null;
      target.btnAddToGrocery = null;
      target.btnAddToFavourite = null;
      target.btnShare = null;
      target.toolbar = null;
      target.icIcon = null;
      target.tvTitle = null;
      target.tvCallories = null;
      target.tvTime = null;
      target.btnAddToLike = null;
      target.listIngredients = null;
      target.listMethod = null;
      target.holderNutritions = null;
      target.listNutrition = null;
      target.progressGrocery = null;
      target.progressFavourite = null;
      target.progressLike = null;
      target.videoTitlesBlock = null;
      target.ingredientsBlock = null;
      target.ingredientsBlock2 = null;
      target.methodsBlock = null;
      target.titelsBlock = null;
      target.listIngredients2 = null;
      target.caloriesAndTime = null;

      // Clearing each listener also drops the anonymous listener object, which captured the target
      // in the constructor. After this, the views no longer reference the fragment.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewBtnAddToGrocery.setOnClickListener(null);
      viewBtnAddToGrocery = null;
      viewBtnAddToFavourite.setOnClickListener(null);
      viewBtnAddToFavourite = null;
      viewBtnShare.setOnClickListener(null);
      viewBtnShare = null;
      viewToolbar.setOnClickListener(null);
      viewToolbar = null;
      viewBtnAddToLike.setOnClickListener(null);
      viewBtnAddToLike = null;
      viewBtnConvert.setOnClickListener(null);
      viewBtnConvert = null;

      // Cleared last, so the check at the top of unbind() catches a repeated call.
      this.target = null;
    }
  }
}
