/*
 * Wires the two text views of a nutrition row holder for ButterKnife. bind returns a binding
 * object whose constructor looks up the title and data views by id in the source and assigns them
 * to the holder's fields, failing if either view is absent or of the wrong type. unbind nulls
 * those fields and drops the target, so a second unbind throws.
 */
package com.melranix.controller.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class NutritionAdapter$ViewHolder$$ViewBinder<T extends NutritionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderBinding<>(target, finder, source);
  }

  protected static class ViewHolderBinding<T extends NutritionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected ViewHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
      target.tvData = finder.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", MyTextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvData = null;

      this.target = null;
    }
  }
}
