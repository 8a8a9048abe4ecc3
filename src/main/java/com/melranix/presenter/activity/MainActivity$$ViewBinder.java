/*
 * Binds MainActivity's views by resource id and later undoes the binding. bind returns an unbinder
 * whose constructor fills four required view fields on the target. If a holder_tab view exists,
 * the constructor also gives it a debounced click listener that calls myClick. unbind clears those
 * fields and the listener, then drops its target reference.
 */
package com.melranix.presenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }

  protected static class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Kept only so unbind can detach the click listener; it stays null when the layout has no
     * holder_tab.
     */
    private View holderTab;

    protected T target;

    protected MainActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.containerMajor = finder.findRequiredViewAsType(source, R.id.container_major, "field 'containerMajor'", FrameLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      target.holderUi = finder.findRequiredViewAsType(source, R.id.holder_ui, "field 'holderUi'", FrameLayout.class);
      View view;
      // Optional lookup: a missing holder_tab skips the listener and leaves holderTab null, while
      // the four lookups above are required.
      view = finder.findOptionalView(source, R.id.holder_tab);
      if (view != null) {
        holderTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.myClick(clickedView);
          }
        });
      }
    }

    @Override 
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.containerMajor = null;
      target.viewPager = null;
      target.holderUi = null;

      if (holderTab != null) {
        holderTab.setOnClickListener(null);
        holderTab = null;
      }

      this.target = null;
    }
  }
}
