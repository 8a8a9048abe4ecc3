/*
 * Binds the one title view of a method row into a MethodAdapter.ViewHolder and clears it on
 * unbind. The lookup throws when tv_title is missing or of another type.
 */
package com.melranix.controller.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class MethodAdapter$ViewHolder$$ViewBinder<T extends MethodAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MethodViewHolderUnbinder<>(target, finder, source);
    }

    protected static class MethodViewHolderUnbinder<T extends MethodAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected MethodViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        }

        @Override
        public void unbind() {
            // target doubles as the bound flag: after the first unbind it is null, so a repeat
            // call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;

            target = null;
        }
    }
}
