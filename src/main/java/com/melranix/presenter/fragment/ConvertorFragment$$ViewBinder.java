/*
 * Binds the views of a ConvertorFragment layout to its fields and wires its click handlers, then
 * undoes both. bind does no work itself; it returns a FragmentUnbinder whose constructor finds
 * each required view by id in source, casts it into the matching target field, and, for clickable
 * views, keeps a private reference and installs a DebouncingOnClickListener that calls unitClick
 * or convClick. unbind must follow bind exactly once: it nulls the target fields, clears the
 * listeners through the kept references, and clears target so that a second call throws.
 */
package com.melranix.presenter.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyEditText;
import com.melranix.presenter.widget.MyTextView;

public class ConvertorFragment$$ViewBinder<T extends ConvertorFragment> implements ViewBinder<T> {
  /**
   * All lookups happen in the FragmentUnbinder constructor, so the views are bound as soon as this
   * returns, and the returned object is the only way to release them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ConvertorFragment$$ViewBinder.FragmentUnbinder(target,finder,source);
  }

  protected static class FragmentUnbinder<T extends ConvertorFragment> implements Unbinder {
    /**
     * Held until unbind, where a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each clickable view is also kept here, apart from the target field, so unbind can still
     * reach it to remove the listener after nulling the target's fields.
     */
    private View viewBtnBack;

    private View viewBtnFluid;

    private View viewBtnWeight;

    private View viewBtnLength;

    private View viewBtnTemp;

    private View viewBtnTo;

    private View viewBtnFrom;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is only used in the error Butter Knife raises when the id is absent
      // from the layout, so a missing view fails here instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'unitClick'");
      target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
      viewBtnBack = view;
      // Clicks are forwarded through a debouncing wrapper: btn_back, btn_to and btn_from go to
      // unitClick, and the four category buttons go to convClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.unitClick(v);
        }
      });
      // Views without click handlers are found and cast in one call and need no kept reference,
      // since unbind only has to null their fields.
      target.tvFragmentTitle = finder.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'tvFragmentTitle'", MyTextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_fluid, "field 'btnFluid' and method 'convClick'");
      target.btnFluid = finder.castView(view, R.id.btn_fluid, "field 'btnFluid'");
      viewBtnFluid = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.convClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_weight, "field 'btnWeight' and method 'convClick'");
      target.btnWeight = finder.castView(view, R.id.btn_weight, "field 'btnWeight'");
      viewBtnWeight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.convClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_length, "field 'btnLength' and method 'convClick'");
      target.btnLength = finder.castView(view, R.id.btn_length, "field 'btnLength'");
      viewBtnLength = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.convClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_temp, "field 'btnTemp' and method 'convClick'");
      target.btnTemp = finder.castView(view, R.id.btn_temp, "field 'btnTemp'");
      viewBtnTemp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.convClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_to, "field 'btnTo' and method 'unitClick'");
      target.btnTo = finder.castView(view, R.id.btn_to, "field 'btnTo'");
      viewBtnTo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.unitClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_from, "field 'btnFrom' and method 'unitClick'");
      target.btnFrom = finder.castView(view, R.id.btn_from, "field 'btnFrom'");
      viewBtnFrom = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.unitClick(v);
        }
      });
      target.tvInputValue = finder.findRequiredViewAsType(source, R.id.tv_input_value, "field 'tvInputValue'", MyEditText.class);
      target.tvOutputValue = finder.findRequiredViewAsType(source, R.id.tv_output_value, "field 'tvOutputValue'", MyTextView.class);
      target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", MyTextView.class);
      target.tvTo = finder.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", MyTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because target and the kept views are already null after
      // the first.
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

      // Clearing each listener drops the anonymous class that captured target, so the view no
      // longer refers to the fragment.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewBtnFluid.setOnClickListener(null);
      viewBtnFluid = null;
      viewBtnWeight.setOnClickListener(null);
      viewBtnWeight = null;
      viewBtnLength.setOnClickListener(null);
      viewBtnLength = null;
      viewBtnTemp.setOnClickListener(null);
      viewBtnTemp = null;
      viewBtnTo.setOnClickListener(null);
      viewBtnTo = null;
      viewBtnFrom.setOnClickListener(null);
      viewBtnFrom = null;

      this.target = null;
    }
  }
}
