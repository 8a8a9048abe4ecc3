package com.melranix.presenter.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.melranix.R;
import com.melranix.presenter.widget.MyButtonView;
import com.melranix.presenter.widget.MyTextView;

/**
 * Binds text1 and both buttons of DialogPleaseAuthorise, and sends clicks on both buttons to
 * myClick.
 */
public class DialogPleaseAuthorise$$ViewBinder<T extends DialogPleaseAuthorise> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new PleaseAuthoriseBinding<T>(target, finder, source);
    }

    protected static class PleaseAuthoriseBinding<T extends DialogPleaseAuthorise> implements Unbinder {
        protected T target;

        private View confirmView;

        private View cancelView;

        protected PleaseAuthoriseBinding(final T target, b_2 finder, Object source) {
            this.target = target;

            View view;
            target.text1 = finder.a(source, R.id.text1, "field 'text1'", MyTextView.class);
            // One view serves as both field and click source. It is kept in confirmView so its
            // listener can be detached on unbind.
            view = finder.a(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
            target.btnConfirm = (MyButtonView) finder.a(view, R.id.btn_confirm, "field 'btnConfirm'");
            confirmView = view;
            view.setOnClickListener(new butterknife.a.a_2() {
                @Override
                public void a(View clicked) {
                    target.myClick(clicked);
                }
            });
            view = finder.a(source, R.id.btn_cancel, "field 'btnCancel' and method 'myClick'");
            target.btnCancel = (MyButtonView) finder.a(view, R.id.btn_cancel, "field 'btnCancel'");
            cancelView = view;
            view.setOnClickListener(new butterknife.a.a_2() {
                @Override
                public void a(View clicked) {
                    target.myClick(clicked);
                }
            });
        }

        @Override
        public void a() {
            T target = this.target;
            // target is nulled last and marks the binding as cleared, so a second unbind throws
            // instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.text1 = null;
            target.btnConfirm = null;
            target.btnCancel = null;

            // The anonymous listeners capture target. Clearing them stops the views from keeping
            // the dialog reachable.
            confirmView.setOnClickListener(null);
            confirmView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;

            this.target = null;
        }
    }
}
