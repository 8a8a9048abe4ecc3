/*
 * Connects a FavouriteListFragment to its inflated layout. bind creates a ViewBinding whose
 * constructor looks up each required view by id in the source and assigns it to the fragment's
 * fields. It also wires both search buttons to the fragment's mySearch through debouncing click
 * listeners. The binding keeps the target and the two button views so that unbind can clear every
 * assigned field and detach both listeners. unbind may run only once, since a second call finds
 * target null and throws.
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

/**
 * The type bound lets the binding write the fragment's package-visible view fields directly.
 */
public class FavouriteListFragment$$ViewBinder<T extends FavouriteListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The binding is returned as an Unbinder, so the caller can later undo exactly these
        // assignments.
        return new ViewBinding<>(target, finder, source);
    }

    protected static class ViewBinding<T extends FavouriteListFragment> implements Unbinder {
        protected T target;

        /**
         * Kept only so that unbind can remove the click listener, because the fragment's own field
         * is nulled before that happens.
         */
        private View viewSearchStart;

        private View viewSearchCancel;

        /**
         * Every lookup is required, and the description string names the field, and the method
         * where there is one, in the error raised when the id is not in the layout.
         */
        protected ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvFragmentTitle = finder.findRequiredViewAsType(source, R.id.tv_fragment_title, "field 'tvFragmentTitle'", MyTextView.class);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
            target.holderEmpty = finder.findRequiredViewAsType(source, R.id.holder_empty, "field 'holderEmpty'", LinearLayout.class);
            target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
            // The start button is looked up once as a plain View and then cast for the field,
            // because the same view also receives the click listener.
            View view = finder.findRequiredView(source, R.id.btn_search_start, "field 'btnSearchStart' and method 'mySearch'");
            target.btnSearchStart = finder.castView(view, R.id.btn_search_start, "field 'btnSearchStart'");
            viewSearchStart = view;
            // The debouncing listener ignores a rapid second click, so a double tap calls mySearch
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.mySearch(clicked);
                }
            });
            // Cancel is routed to the same mySearch, which tells the two buttons apart by view id.
            View cancelView = finder.findRequiredView(source, R.id.btn_search_cancel, "field 'btnSearchCancel' and method 'mySearch'");
            target.btnSearchCancel = finder.castView(cancelView, R.id.btn_search_cancel, "field 'btnSearchCancel'");
            viewSearchCancel = cancelView;
            cancelView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.mySearch(clicked);
                }
            });
            target.holderSearch = finder.findRequiredViewAsType(source, R.id.holder_search, "field 'holderSearch'", LinearLayout.class);
            target.holderFragment = finder.findRequiredViewAsType(source, R.id.holder_fragment, "field 'holderFragment'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, because target is nulled at the end of the first.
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

            // Listeners are detached through the retained views, because the fragment's button
            // fields were nulled above.
            viewSearchStart.setOnClickListener(null);
            viewSearchStart = null;
            viewSearchCancel.setOnClickListener(null);
            viewSearchCancel = null;

            // Nulling target last makes any later unbind call hit the exception above.
            this.target = null;
        }
    }
}
