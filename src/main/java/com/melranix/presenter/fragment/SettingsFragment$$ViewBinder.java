/*
 * Connects the views of a SettingsFragment layout to the fragment's annotated fields and later
 * disconnects them, following the Butterknife ViewBinder contract. bind creates a
 * SettingsFragmentUnbinder, whose constructor looks up each of the fifteen required views in
 * source by resource id and writes them into the target. The returned Unbinder's unbind then nulls
 * those same fields. The target fields are package-visible in SettingsFragment, which lets this
 * class in the same package assign them directly.
 */
package com.melranix.presenter.fragment;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  /**
   * All binding happens in the unbinder's constructor, so every listed field on target is already
   * set by the time the Unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SettingsFragmentUnbinder<>(target, finder, source);
  }

  protected static class SettingsFragmentUnbinder<T extends SettingsFragment> implements Unbinder {
    /**
     * Holds the fragment while bindings are live and becomes null after unbind, which is how a
     * second unbind is detected.
     */
    protected T target;

    protected SettingsFragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view is not of the
      // given class, and the quoted field description goes into that error. Each id here matches
      // the @BindView id on the same field in SettingsFragment.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
      target.btnEnglish = finder.findRequiredViewAsType(source, R.id.btn_english, "field 'btnEnglish'", MyTextView.class);
      target.btnArabic = finder.findRequiredViewAsType(source, R.id.btn_arabic, "field 'btnArabic'", MyTextView.class);
      target.btnTutorial = finder.findRequiredViewAsType(source, R.id.btn_tutorial, "field 'btnTutorial'", LinearLayout.class);
      target.btnNotificationPreferences = finder.findRequiredViewAsType(source, R.id.btn_notification_preferences, "field 'btnNotificationPreferences'", LinearLayout.class);
      target.btnSendFeedback = finder.findRequiredViewAsType(source, R.id.btn_send_feedback, "field 'btnSendFeedback'", LinearLayout.class);
      target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", MyTextView.class);
      target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
      target.tvEula = finder.findRequiredViewAsType(source, R.id.tv_eula, "field 'tvEula'", MyTextView.class);
      target.btnEula = finder.findRequiredViewAsType(source, R.id.btn_eula, "field 'btnEula'", LinearLayout.class);
      target.btnFFacebook = finder.findRequiredViewAsType(source, R.id.btn_f_facebook, "field 'btnFFacebook'", ImageButton.class);
      target.btnFInstagram = finder.findRequiredViewAsType(source, R.id.btn_f_instagram, "field 'btnFInstagram'", ImageButton.class);
      target.btnFYoutube = finder.findRequiredViewAsType(source, R.id.btn_f_youtube, "field 'btnFYoutube'", ImageButton.class);
      target.btnFTwitter = finder.findRequiredViewAsType(source, R.id.btn_f_twitter, "field 'btnFTwitter'", ImageButton.class);
      target.btnFPinterest = finder.findRequiredViewAsType(source, R.id.btn_f_pinterest, "field 'btnFPinterest'", ImageButton.class);
    }

    /**
     * Clears every field that the constructor set, so the fragment keeps no view references once
     * the bindings are released.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.btnEnglish = null;
      target.btnArabic = null;
      target.btnTutorial = null;
      target.btnNotificationPreferences = null;
      target.btnSendFeedback = null;
      target.tvLogin = null;
      target.btnLogin = null;
      target.tvEula = null;
      target.btnEula = null;
      target.btnFFacebook = null;
      target.btnFInstagram = null;
      target.btnFYoutube = null;
      target.btnFTwitter = null;
      target.btnFPinterest = null;

      this.target = null;
    }
  }
}
