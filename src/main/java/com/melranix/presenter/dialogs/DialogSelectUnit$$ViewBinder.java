/*
 * Binds the ListView with id R.id.list from a source view into a DialogSelectUnit's list field,
 * and clears it again on unbind(). A second unbind() throws IllegalStateException because target
 * is null by then.
 */
package com.melranix.presenter.dialogs;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;

public class DialogSelectUnit$$ViewBinder<T extends DialogSelectUnit> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SelectUnitBinding<T>(target, finder, source);
    }

    protected static class SelectUnitBinding<T extends DialogSelectUnit> implements Unbinder {
        protected T target;

        protected SelectUnitBinding(T target, Finder finder, Object source) {
            this.target = target;

            // If R.id.list is missing or is not a ListView, binding fails here rather than leaving
            // list null.
            target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.list = null;

            this.target = null;
        }
    }
}
