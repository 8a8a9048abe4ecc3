/*
 * Binds the TextView with id R.id.text1 inside one list row into a UnitAdapter.ViewHolder's text1
 * field. unbind() clears it and throws IllegalStateException if called twice.
 */
package com.melranix.presenter.dialogs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;

public class DialogSelectUnit$UnitAdapter$ViewHolder$$ViewBinder<T extends DialogSelectUnit.UnitAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewHolderBinding<T>(target, finder, source);
    }

    protected static class ViewHolderBinding<T extends DialogSelectUnit.UnitAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected ViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // ViewHolder discards the Unbinder this returns, so text1 stays bound for the life of
            // its row view.
            target.text1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.text1 = null;

            this.target = null;
        }
    }
}
