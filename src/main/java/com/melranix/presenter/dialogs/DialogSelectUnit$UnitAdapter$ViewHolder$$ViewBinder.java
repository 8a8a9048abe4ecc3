package com.melranix.presenter.dialogs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.melranix.R;

public class DialogSelectUnit$UnitAdapter$ViewHolder$$ViewBinder<T extends DialogSelectUnit.UnitAdapter.ViewHolder> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new ViewHolderBinding<T>(target, finder, source);
    }

    /**
     * Binds text1 of one row. The ViewHolder ignores the returned Unbinder, so row bindings are
     * never released through it.
     */
    protected static class ViewHolderBinding<T extends DialogSelectUnit.UnitAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected ViewHolderBinding(T target, b_2 finder, Object source) {
            this.target = target;

            target.text1 = finder.a(source, R.id.text1, "field 'text1'", TextView.class);
        }

        @Override
        public void a() {
            T target = this.target;
            // A second call throws because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.text1 = null;

            this.target = null;
        }
    }
}
