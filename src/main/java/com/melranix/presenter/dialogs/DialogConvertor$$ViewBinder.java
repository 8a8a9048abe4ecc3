/*
 * Connects the converter dialog's views to the fields of a DialogConvertor and routes their clicks
 * to its methods. bind() builds a ConvertorBinding. Its constructor looks up each view in source
 * by resource id and stores it in the matching target field. For the seven buttons it also
 * installs a debouncing listener that calls convClick or unitClick on that target. The binding
 * keeps those seven views itself so that unbind() can null the target's fields and detach the
 * listeners; a second unbind() call throws.
 */
package com.melranix.presenter.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyEditText;
import com.melranix.presenter.widget.MyTextView;

public class DialogConvertor$$ViewBinder<T extends DialogConvertor> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call makes a new binding, and the returned Unbinder is the only handle for undoing it.
    return new ConvertorBinding<>(target, finder, source);
  }

  protected static class ConvertorBinding<T extends DialogConvertor> implements Unbinder {
    protected T target;

    private View backView;

    private View fluidView;

    private View weightView;

    private View lengthView;

    private View tempView;

    private View toView;

    private View fromView;

    /**
     * Lookups run top to bottom; findRequiredView and findRequiredViewAsType throw if source lacks
     * an id, with the description string as part of the message, so any target fields assigned
     * before that point stay set.
     */
    protected ConvertorBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Clickable views are kept in fields so that unbind() can detach their listeners. Views without
      // listeners are only assigned to the target.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'unitClick'");
      target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
      backView = view;
      // The listener holds target, so target stays reachable until unbind() clears the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unitClick(p0);
        }
      });
      target.tvFragmentTitle = finder.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'tvFragmentTitle'", MyTextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
      // btnFluid, btnWeight, btnLength and btnTemp all call convClick, which tells them apart only
      // by view id.
      view = finder.findRequiredView(source, R.id.btn_fluid, "field 'btnFluid' and method 'convClick'");
      target.btnFluid = finder.castView(view, R.id.btn_fluid, "field 'btnFluid'");
      fluidView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.convClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_weight, "field 'btnWeight' and method 'convClick'");
      target.btnWeight = finder.castView(view, R.id.btn_weight, "field 'btnWeight'");
      weightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.convClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_length, "field 'btnLength' and method 'convClick'");
      target.btnLength = finder.castView(view, R.id.btn_length, "field 'btnLength'");
      lengthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.convClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_temp, "field 'btnTemp' and method 'convClick'");
      target.btnTemp = finder.castView(view, R.id.btn_temp, "field 'btnTemp'");
      tempView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.convClick(p0);
        }
      });
      // btnTo and btnFrom share unitClick with btnBack; the view id decides what happens there.
      view = finder.findRequiredView(source, R.id.btn_to, "field 'btnTo' and method 'unitClick'");
      target.btnTo = finder.castView(view, R.id.btn_to, "field 'btnTo'");
      toView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unitClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_from, "field 'btnFrom' and method 'unitClick'");
      target.btnFrom = finder.castView(view, R.id.btn_from, "field 'btnFrom'");
      fromView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.unitClick(p0);
        }
      });
      target.tvInputValue = finder.findRequiredViewAsType(source, R.id.tv_input_value, "field 'tvInputValue'", MyEditText.class);
      target.tvOutputValue = finder.findRequiredViewAsType(source, R.id.tv_output_value, "field 'tvOutputValue'", MyTextView.class);
      target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", MyTextView.class);
      target.tvTo = finder.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", MyTextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is cleared only at the end, so a repeat call is caught here instead of working
      // on already nulled state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnBack = null;
      target.tvFragmentTitle = null;
      target.toolbar = null;
      target.btnFluid = null;
      target.btnWeight = null;
      target.btnLength = null;
      target.btnTemp = null;
      target.btnTo = null;
      target.btnFrom = null;
      target.tvInputValue = null;
      target.tvOutputValue = null;
      target.tvFrom = null;
      target.tvTo = null;

      // Listeners are removed through the kept views, because the target's own fields were nulled
      // just above.
      backView.setOnClickListener(null);
      backView = null;
      fluidView.setOnClickListener(null);
      fluidView = null;
      weightView.setOnClickListener(null);
      weightView = null;
      lengthView.setOnClickListener(null);
      lengthView = null;
      tempView.setOnClickListener(null);
      tempView = null;
      toView.setOnClickListener(null);
      toView = null;
      fromView.setOnClickListener(null);
      fromView = null;

      this.target = null;
    }
  }
}
