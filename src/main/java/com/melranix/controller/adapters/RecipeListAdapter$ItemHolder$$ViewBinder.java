/*
 * Wires the twelve views of a recipe row holder for ButterKnife: two images, the calories-and-time
 * block, three action buttons, three labels and three progress bars. bind builds a binding whose
 * constructor finds each view by id in the source and stores it in the matching holder field,
 * failing on a missing view or a wrong type. unbind clears the same fields and the target.
 */
package com.melranix.controller.adapters;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class RecipeListAdapter$ItemHolder$$ViewBinder<T extends RecipeListAdapter.ItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ItemHolderBinding<>(target, finder, source);
  }

  protected static class ItemHolderBinding<T extends RecipeListAdapter.ItemHolder> implements Unbinder {
    protected T target;

    /**
     * Lookups run in field order and stop at the first failure, leaving earlier fields set; the
     * title is taken as a plain TextView while calories and time must be MyTextView.
     */
    protected ItemHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.imIcon = finder.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
      target.imHasVideo = finder.findRequiredViewAsType(source, R.id.im_has_video, "field 'imHasVideo'", ImageView.class);
      target.caloriesAndTime = finder.findRequiredViewAsType(source, R.id.calories_and_time, "field 'caloriesAndTime'", LinearLayout.class);
      target.btnAddToFavourite = finder.findRequiredViewAsType(source, R.id.btn_add_to_favourite, "field 'btnAddToFavourite'", ImageButton.class);
      target.btnAddToGrocery = finder.findRequiredViewAsType(source, R.id.btn_add_to_grocery, "field 'btnAddToGrocery'", ImageButton.class);
      target.btnAddToLike = finder.findRequiredViewAsType(source, R.id.btn_add_to_like, "field 'btnAddToLike'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvCallories = finder.findRequiredViewAsType(source, R.id.tv_callories, "field 'tvCallories'", MyTextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
      target.progressFavourite = finder.findRequiredViewAsType(source, R.id.progress_favorite, "field 'progressFavourite'", ProgressBar.class);
      target.progressLike = finder.findRequiredViewAsType(source, R.id.progress_like, "field 'progressLike'", ProgressBar.class);
      target.progressGrocery = finder.findRequiredViewAsType(source, R.id.progress_grocery, "field 'progressGrocery'", ProgressBar.class);
    }

    /**
     * Throws if called twice, since the first call nulls the target; afterwards every view field
     * of the holder is null and must not be used until it is bound again.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imIcon = null;
      target.imHasVideo = null;
      target.caloriesAndTime = null;
      target.btnAddToFavourite = null;
      target.btnAddToGrocery = null;
      target.btnAddToLike = null;
      target.tvTitle = null;
      target.tvCallories = null;
      target.tvTime = null;
      target.progressFavourite = null;
      target.progressLike = null;
      target.progressGrocery = null;

      this.target = null;
    }
  }
}
