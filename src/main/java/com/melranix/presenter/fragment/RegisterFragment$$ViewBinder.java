/*
 * Connects RegisterFragment to the views of its layout. bind builds an unbinder whose constructor
 * looks up each view by resource id through the Finder, stores it in the fragment's
 * package-visible field, and sends clicks on six of those views to myClick. unbind undoes this: it
 * nulls every field, removes the six click listeners and clears the target, so a second call
 * throws. The Finder decides how an id is resolved against source, so the same binding code works
 * with any source object that Finder accepts.
 */
package com.melranix.presenter.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

/**
 * The type parameter allows any RegisterFragment subclass to be bound, because the code only
 * touches fields and methods declared on RegisterFragment.
 */
public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly inside the unbinder's constructor, so by the time bind returns every
    // field is filled; the caller must keep the returned Unbinder to release them later.
    return new RegisterFragmentUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state needed to reverse one binding, which is the target plus the views that got
   * click listeners.
   */
  protected static class RegisterFragmentUnbinder<T extends RegisterFragment> implements Unbinder  {
    /**
     * Also acts as the "still bound" flag: unbind sets it to null last, and that null is what the
     * guard in unbind checks.
     */
    protected T target;

    /**
     * Kept separately from the target's fields because unbind nulls those fields before it removes
     * listeners, so these references are the only way left to reach the six clickable views.
     */
    private View viewBtnBack;
    private View viewHolderFacebook;
    private View viewHolderTwitter;
    private View viewHolderEmail;
    private View viewBtnConfirm;
    private View viewBtnRegister;

    /**
     * Lookups run in a fixed order, and a required view that is missing aborts the constructor
     * with an exception; fields assigned before that point stay set on the target.
     */
    protected RegisterFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the click method, so an error for a missing view
      // says which binding needed it.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'myClick'");
      // castView casts to the field's declared type (here the ImageButton of btnBack) and fails
      // with the given description if the layout holds a different widget.
      target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
      viewBtnBack = view;
      // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs,
      // so a fast double tap calls myClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view on, because myClick tells its six sources apart only by
          // view.getId().
          target.myClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.holder_facebook, "field 'holderFacebook' and method 'myClick'");
      target.holderFacebook = finder.castView(view, R.id.holder_facebook, "field 'holderFacebook'");
      viewHolderFacebook = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.holder_twitter, "field 'holderTwitter' and method 'myClick'");
      target.holderTwitter = finder.castView(view, R.id.holder_twitter, "field 'holderTwitter'");
      viewHolderTwitter = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.holder_email, "field 'holderEmail' and method 'myClick'");
      target.holderEmail = finder.castView(view, R.id.holder_email, "field 'holderEmail'");
      viewHolderEmail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      // Views with no click handler need no saved reference, so lookup and cast are done in one
      // call and only the field is kept.
      target.tvEmail2 = finder.findRequiredViewAsType(source, R.id.tv_email2, "field 'tvEmail2'", EditText.class);
      target.holderTvE2 = finder.findRequiredViewAsType(source, R.id.holder_tv_e2, "field 'holderTvE2'", FrameLayout.class);
      target.tvPassword2 = finder.findRequiredViewAsType(source, R.id.tv_password2, "field 'tvPassword2'", EditText.class);
      target.holderTvP2 = finder.findRequiredViewAsType(source, R.id.holder_tv_p2, "field 'holderTvP2'", FrameLayout.class);
      // Same pattern as the back button. The login-form button gets a listener, while the nearby
      // restore-password text below is bound without one.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'myClick'");
      target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      viewBtnConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      target.btnRestorePassword = finder.findRequiredViewAsType(source, R.id.btn_restore_password, "field 'btnRestorePassword'", MyTextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
      target.holderTvN = finder.findRequiredViewAsType(source, R.id.holder_tv_n, "field 'holderTvN'", FrameLayout.class);
      target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
      target.holderTvE = finder.findRequiredViewAsType(source, R.id.holder_tv_e, "field 'holderTvE'", FrameLayout.class);
      target.tvPassword = finder.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
      target.holderTvP = finder.findRequiredViewAsType(source, R.id.holder_tv_p, "field 'holderTvP'", FrameLayout.class);
      target.tvPasswordConfirm = finder.findRequiredViewAsType(source, R.id.tv_password_confirm, "field 'tvPasswordConfirm'", EditText.class);
      target.holderTvPr = finder.findRequiredViewAsType(source, R.id.holder_tv_pr, "field 'holderTvPr'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'myClick'");
      target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
      viewBtnRegister = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.myClick(p0);
        }
      });
      // The rest are layout and error-label views that RegisterFragment reads or toggles directly;
      // none of them has a click binding.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      target.tvEmailError2 = finder.findRequiredViewAsType(source, R.id.tv_email_error_2, "field 'tvEmailError2'", MyTextView.class);
      target.tvPasswordError2 = finder.findRequiredViewAsType(source, R.id.tv_password_error_2, "field 'tvPasswordError2'", MyTextView.class);
      target.tvNameError = finder.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", MyTextView.class);
      target.tvEmailError = finder.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", MyTextView.class);
      target.tvPasswordError = finder.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", MyTextView.class);
      target.tvConfirmError = finder.findRequiredViewAsType(source, R.id.tv_confirm_error, "field 'tvConfirmError'", MyTextView.class);
      target.registerBlock = finder.findRequiredViewAsType(source, R.id.register_block, "field 'registerBlock'", LinearLayout.class);
      target.authBlock = finder.findRequiredViewAsType(source, R.id.auth_block, "field 'authBlock'", LinearLayout.class);
      target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
      target.orPortrait = finder.findRequiredViewAsType(source, R.id.or_portrait, "field 'orPortrait'", ImageView.class);
      target.orLand = finder.findRequiredViewAsType(source, R.id.or_land, "field 'orLand'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Prevents a second unbind, which would otherwise fail on the already-null saved views
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field stops the fragment from holding views after its view hierarchy is
      // gone; each line here matches one assignment in the constructor.
      target.btnBack = null;
      target.holderFacebook = null;
      target.holderTwitter = null;
      target.holderEmail = null;
      target.tvEmail2 = null;
      target.holderTvE2 = null;
      target.tvPassword2 = null;
      target.holderTvP2 = null;
      target.btnConfirm = null;
      target.btnRestorePassword = null;
      target.tvName = null;
      target.holderTvN = null;
      target.tvEmail = null;
      target.holderTvE = null;
      target.tvPassword = null;
      target.holderTvP = null;
      target.tvPasswordConfirm = null;
      target.holderTvPr = null;
      target.btnRegister = null;
      target.scrollView = null;
      target.tvEmailError2 = null;
      target.tvPasswordError2 = null;
      target.tvNameError = null;
      target.tvEmailError = null;
      target.tvPasswordError = null;
      target.tvConfirmError = null;
      target.registerBlock = null;
      target.authBlock = null;
      target.llContainer = null;
      target.orPortrait = null;
      target.orLand = null;

      // Listeners are removed through the saved views, since the target fields pointing at these
      // same views were nulled just above.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewHolderFacebook.setOnClickListener(null);
      viewHolderFacebook = null;
      viewHolderTwitter.setOnClickListener(null);
      viewHolderTwitter = null;
      viewHolderEmail.setOnClickListener(null);
      viewHolderEmail = null;
      viewBtnConfirm.setOnClickListener(null);
      viewBtnConfirm = null;
      viewBtnRegister.setOnClickListener(null);
      viewBtnRegister = null;

      // Done last so that the guard at the top throws on any later call.
      this.target = null;
    }
  }
}
