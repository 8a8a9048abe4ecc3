/*
 * Looks up the five views of a favourite-list row, stores them in an ItemHolder's fields, and
 * later clears them again. bind creates the unbinder, and its constructor does every lookup at
 * once; unbind may then be called at most once.
 */
package com.melranix.controller.adapters;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class FavouriteListAdapter$ItemHolder$$ViewBinder<T extends FavouriteListAdapter.ItemHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FavouriteItemHolderUnbinder<>(target, finder, source);
    }

    protected static class FavouriteItemHolderUnbinder<T extends FavouriteListAdapter.ItemHolder> implements Unbinder {
        protected T target;

        protected FavouriteItemHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws an exception naming the field when the id is missing from the
            // source or the view has another type, so the layout must hold all five ids.
            target.imIcon = finder.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
            target.btnDelete = finder.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
            target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", MyTextView.class);
        }

        @Override
        public void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imIcon = null;
            target.btnDelete = null;
            target.tvTitle = null;
            target.mProgress = null;
            target.tvDate = null;

            target = null;
        }
    }
}
