/*
 * Looks up each view of a GroceryListFragment layout by resource id, stores it in the fragment's
 * matching field, and routes clicks on the search start and cancel buttons to the fragment's
 * mySearch. bind hands all the work to a GroceryListUnbinder, whose constructor does every lookup
 * at once. The unbinder keeps the target and the two clickable views so that unbind can later null
 * each field and detach both listeners. Each unbinder allows one unbind; a second call throws.
 */
package com.melranix.presenter.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melranix.R;
import com.melranix.presenter.widget.MyTextView;

public class GroceryListFragment$$ViewBinder<T extends GroceryListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target,
      Object source) {
    // Each call builds a fresh unbinder, so every binding of a fragment is cleared through the
    // object that binding returned.
    return new GroceryListUnbinder<>(target, finder, source);
  }

  protected static class GroceryListUnbinder<T extends GroceryListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still reach this view and detach its listener after the fragment's own
     * field has been nulled.
     */
    private View viewSearchStart;

    private View viewSearchCancel;

    protected GroceryListUnbinder(final T target, Finder finder,
        Object source) {
      this.target = target;

      // A findRequired lookup throws, naming the quoted field, when the id is absent from source,
      // so the layout must hold all ten ids.
      target.tvFragmentTitle = finder.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'tvFragmentTitle'", MyTextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
      target.holderEmpty = finder.findRequiredViewAsType(source, R.id.holder_empty, "field 'holderEmpty'", LinearLayout.class);
      target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
      // One lookup serves both purposes: the same View instance is cast into btnSearchStart and
      // given the click listener.
      View view = finder.findRequiredView(source, R.id.btn_search_start, "field 'btnSearchStart' and method 'mySearch'");
      target.btnSearchStart = finder.castView(view, R.id.btn_search_start, "field 'btnSearchStart'");
      viewSearchStart = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // calls mySearch once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mySearch(p0);
        }
      });
      // Cancel goes to the same mySearch, which tells the two buttons apart by view id.
      view = finder.findRequiredView(source, R.id.btn_search_cancel, "field 'btnSearchCancel' and method 'mySearch'");
      target.btnSearchCancel = finder.castView(view, R.id.btn_search_cancel, "field 'btnSearchCancel'");
      viewSearchCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mySearch(p0);
        }
      });
      target.holderSearch = finder.findRequiredViewAsType(source, R.id.holder_search, "field 'holderSearch'", LinearLayout.class);
      target.holderFragment = finder.findRequiredViewAsType(source, R.id.holder_fragment, "field 'holderFragment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFragmentTitle = null;
      target.toolbar = null;
      target.recyclerView = null;
      target.pullToRefresh = null;
      target.holderEmpty = null;
      target.tvSearch = null;
      target.btnSearchStart = null;
      target.btnSearchCancel = null;
      target.holderSearch = null;
      target.holderFragment = null;

      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer reach the fragment.
      viewSearchStart.setOnClickListener(null);
      viewSearchStart = null;
      viewSearchCancel.setOnClickListener(null);
      viewSearchCancel = null;

      // Cleared last, which is what makes a later unbind hit the check above.
      this.target = null;
    }
  }
}
