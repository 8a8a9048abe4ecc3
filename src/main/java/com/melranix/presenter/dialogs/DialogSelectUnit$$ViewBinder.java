package com.melranix.presenter.dialogs;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.melranix.R;

public class DialogSelectUnit$$ViewBinder<T extends DialogSelectUnit> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new SelectUnitBinding<T>(target, finder, source);
    }

    /**
     * Binds only the list field. The item click listener is set in DialogSelectUnit, so unbinding
     * leaves it in place.
     */
    protected static class SelectUnitBinding<T extends DialogSelectUnit> implements Unbinder {
        protected T target;

        protected SelectUnitBinding(T target, b_2 finder, Object source) {
            this.target = target;

            target.list = finder.a(source, R.id.list, "field 'list'", ListView.class);
        }

        @Override
        public void a() {
            T target = this.target;
            // target is nulled last and marks the binding as cleared, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.list = null;

            this.target = null;
        }
    }
}
