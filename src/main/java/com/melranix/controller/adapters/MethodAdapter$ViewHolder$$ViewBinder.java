package com.melranix.controller.adapters;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

/**
 * Binds ViewHolder's title field by id and clears it on unbind.
 */
public class MethodAdapter$ViewHolder$$ViewBinder<T extends MethodAdapter.ViewHolder> implements c_2<T> {
    @Override
    public Unbinder a(butterknife.a.b_2 finder, T target, Object source) {
        return new MethodViewHolderUnbinder<>(target, finder, source);
    }

    protected static class MethodViewHolderUnbinder<T extends MethodAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected MethodViewHolderUnbinder(T target, butterknife.a.b_2 finder, Object source) {
            this.target = target;

            target.tvTitle = finder.a(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        }

        @Override
        public void a() {
            // A second unbind throws, because the first one clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the field stops the holder from keeping the row's view.
            target.tvTitle = null;

            target = null;
        }
    }
}
