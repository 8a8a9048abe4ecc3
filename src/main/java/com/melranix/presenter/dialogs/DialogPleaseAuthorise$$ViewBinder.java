/*
 * Binds a DialogPleaseAuthorise's text view and two buttons from a source view into its fields,
 * and routes clicks on both buttons to its myClick method. bind() hands the work to a
 * PleaseAuthoriseBinding, whose constructor does every lookup and keeps the two button views.
 * unbind() later nulls the fields and removes the listeners. It may run once; a second call finds
 * target null and throws IllegalStateException.
 */
package com.melranix.presenter.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class DialogPleaseAuthorise$$ViewBinder<T extends DialogPleaseAuthorise> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PleaseAuthoriseBinding<T>(target, finder, source);
    }

    protected static class PleaseAuthoriseBinding<T extends DialogPleaseAuthorise> implements Unbinder {
        protected T target;

        private View confirmView;

        private View cancelView;

        protected PleaseAuthoriseBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.text1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'text1'", MyTextView.class);
            // The description names both the field and the method, so if R.id.btn_confirm is
            // absent, findRequiredView fails with a message naming both uses.
            view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
            target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
            confirmView = view;
            // Both buttons share myClick, which tells them apart by the clicked view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.myClick(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'myClick'");
            target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.myClick(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.text1 = null;
            target.btnConfirm = null;
            target.btnCancel = null;

            // The button views are kept because the target's fields are already null here.
            // Removing the listeners drops their captured reference to target.
            confirmView.setOnClickListener(null);
            confirmView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;

            // A null target marks this binding as spent, so a repeated unbind() hits the check
            // above.
            this.target = null;
        }
    }
}
