/*
 * Finds the indicator, list icon and title views of an ingredient row and puts them into a
 * ViewHolder, then nulls them on unbind. The lookups all happen when bind builds the unbinder, and
 * a second unbind throws.
 */
package com.melranix.controller.adapters;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class IngredientAdapter$ViewHolder$$ViewBinder<T extends IngredientAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new IngredientViewHolderUnbinder<>(target, finder, source);
    }

    protected static class IngredientViewHolderUnbinder<T extends IngredientAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected IngredientViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A missing id or a view of another type makes the lookup throw with the field name,
            // so listitem_ingredient must provide all three ids.
            target.imIndicator = finder.findRequiredViewAsType(source, R.id.im_indicator, "field 'imIndicator'", ImageView.class);
            target.imList = finder.findRequiredViewAsType(source, R.id.im_list, "field 'imList'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imIndicator = null;
            target.imList = null;
            target.tvTitle = null;

            // Clearing target last is what lets the check above detect a repeated unbind.
            target = null;
        }
    }
}
