/*
 * Binds the recipe list fragment's view fields to views found in a source by resource id, and
 * wires four click handlers to fragment methods. bind does every lookup at once in a new
 * FragmentUnbinder, whose constructor keeps each clicked view in its own field. unbind later
 * clears the fragment fields and detaches those listeners. The unbinder holds the target from
 * construction until unbind nulls it, so a second unbind call throws.
 */
package com.melranix.presenter.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;

/**
 * Each bind call returns a fresh unbinder that owns exactly that binding, so the caller must keep
 * it and call unbind once before the views go away.
 */
public class RecipeListFragment$$ViewBinder<T extends RecipeListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder,
      final T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends RecipeListFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that bindings were already
     * cleared.
     */
    protected T target;

    /**
     * These four views are kept only so unbind can remove their click listeners; they duplicate,
     * not replace, the fragment's button fields.
     */
    private View filterView;

    private View searchStartView;

    private View searchCancelView;

    private View resetFilterView;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws if the id is absent or the view has another type, and the quoted
      // text names the field in that error.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", RecyclerView.class);
      target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field \'pullToRefresh\'", SwipeRefreshLayout.class);
      target.holderEmpty = finder.findRequiredViewAsType(source, R.id.holder_empty, "field \'holderEmpty\'", LinearLayout.class);
      // A view that is both a field and a click target is looked up once, then cast for the field
      // and reused for the listener.
      view = finder.findRequiredView(source, R.id.btn_filter, "field \'btnFilter\' and method \'filterClick\'");
      target.btnFilter = finder.castView(view, R.id.btn_filter, "field \'btnFilter\'");
      filterView = view;
      // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
      // main thread, so a double tap calls filterClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.filterClick();
        }
      });
      target.imToolbarLogo = finder.findRequiredViewAsType(source, R.id.im_toolbar_logo, "field \'imToolbarLogo\'", ImageView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", RelativeLayout.class);
      target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field \'tvSearch\'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_search_start, "field \'btnSearchStart\' and method \'mySearch\'");
      target.btnSearchStart = finder.castView(view, R.id.btn_search_start, "field \'btnSearchStart\'");
      searchStartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.mySearch(p0);
        }
      });
      // Both search buttons call the same mySearch, which tells start from cancel by the clicked
      // view's id.
      view = finder.findRequiredView(source, R.id.btn_search_cancel, "field \'btnSearchCancel\' and method \'mySearch\'");
      target.btnSearchCancel = finder.castView(view, R.id.btn_search_cancel, "field \'btnSearchCancel\'");
      searchCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.mySearch(p0);
        }
      });
      target.holderSearch = finder.findRequiredViewAsType(source, R.id.holder_search, "field \'holderSearch\'", LinearLayout.class);
      target.holderFragment = finder.findRequiredViewAsType(source, R.id.holder_fragment, "field \'holderFragment\'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.holder_reset_filter, "field \'holderResetFilter\' and method \'resetClick\'");
      target.holderResetFilter = finder.castView(view, R.id.holder_reset_filter, "field \'holderResetFilter\'");
      resetFilterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.resetClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Fails fast on a repeated unbind instead of silently nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.pullToRefresh = null;
      target.holderEmpty = null;
      target.btnFilter = null;
      target.imToolbarLogo = null;
      target.toolbar = null;
      target.tvSearch = null;
      target.btnSearchStart = null;
      target.btnSearchCancel = null;
      target.holderSearch = null;
      target.holderFragment = null;
      target.holderResetFilter = null;

      // Listeners are detached before the view fields are dropped, because the anonymous listeners
      // hold the fragment and would otherwise keep it reachable from the views.
      filterView.setOnClickListener(null);
      filterView = null;
      searchStartView.setOnClickListener(null);
      searchStartView = null;
      searchCancelView.setOnClickListener(null);
      searchCancelView = null;
      resetFilterView.setOnClickListener(null);
      resetFilterView = null;

      this.target = null;
    }
  }
}
