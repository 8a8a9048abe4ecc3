/*
 * Binds a DialogDeleteFromList's message label and its confirm and cancel buttons from source, and
 * sends both buttons' clicks, debounced, to target.myClick, which tells them apart by id.
 * DeleteFromListBinding keeps the two clickable views so unbind() can remove their listeners after
 * nulling the target's fields; a second unbind() throws.
 */
package com.melranix.presenter.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class DialogDeleteFromList$$ViewBinder<T extends DialogDeleteFromList> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new DeleteFromListBinding<>(target, finder, source);
  }

  protected static class DeleteFromListBinding<T extends DialogDeleteFromList> implements Unbinder {
    protected T target;

    private View confirmView;

    private View cancelView;

    protected DeleteFromListBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Throws if source lacks text1, before any listener has been attached.
      target.text1 = finder.findRequiredViewAsType(source, R.id.text1, "field 'text1'", MyTextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      // Kept so that unbind() can detach the listener. text1 has no listener and is not kept.
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'myClick'");
      target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.myClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is nulled last, which is how a repeat call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.text1 = null;
      target.btnConfirm = null;
      target.btnCancel = null;

      // Removes the listeners, which keep target reachable through the constructor parameter they
      // capture.
      confirmView.setOnClickListener(null);
      confirmView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
