/*
 * Binds the nine views of a LogInFragment layout to the fragment's fields by resource id and
 * routes back and confirm clicks to the fragment's myClick. LogInUnbinder does every lookup in its
 * constructor and keeps the two clickable views, so unbind can null the fields and detach both
 * listeners. A second unbind on the same unbinder throws.
 */
package com.melranix.presenter.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class LogInFragment$$ViewBinder<T extends LogInFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,
      T target, Object source) {
    // A new unbinder per call, so each binding is undone through the object it returned.
    return new LogInUnbinder<>(target, finder, source);
  }

  protected static class LogInUnbinder<T extends LogInFragment> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewConfirm;

    protected LogInUnbinder(final T target, Finder finder,
        Object source) {
      this.target = target;

      // The same View is cast into btnBack and given the click listener, so one lookup serves
      // both.
      View view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'myClick'");
      target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
      viewBack = view;
      // Rapid repeated clicks are dropped, so a double tap triggers myClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      // findRequiredViewAsType also checks the class, throwing with the field name on a missing id
      // or a wrong type.
      target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
      target.tvPassword = finder.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
      // Confirm shares myClick with back; the fragment switches on the view id.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      viewConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      target.btnRestorePassword = finder.findRequiredViewAsType(source, R.id.btn_restore_password, "field 'btnRestorePassword'", MyTextView.class);
      target.tvEmailError = finder.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", MyTextView.class);
      target.tvPasswordError = finder.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", MyTextView.class);
      target.holderTvE = finder.findRequiredViewAsType(source, R.id.holder_tv_e, "field 'holderTvE'", FrameLayout.class);
      target.holderTvP = finder.findRequiredViewAsType(source, R.id.holder_tv_p, "field 'holderTvP'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a repeat throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;
      target.tvEmail = null;
      target.tvPassword = null;
      target.btnConfirm = null;
      target.btnRestorePassword = null;
      target.tvEmailError = null;
      target.tvPasswordError = null;
      target.holderTvE = null;
      target.holderTvP = null;

      // Removing the listeners drops the anonymous classes that capture target.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewConfirm.setOnClickListener(null);
      viewConfirm = null;

      this.target = null;
    }
  }
}
