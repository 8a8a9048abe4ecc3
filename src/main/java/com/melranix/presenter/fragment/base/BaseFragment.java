package com.melranix.presenter.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.melranix.presenter.application.MyApp;

/**
 * Base of the five pager pages. It inflates the page through onCreateView(inflater, container),
 * binds it, and the framework then runs the page's onViewCreated. MainActivity reaches the page in
 * front only through the hooks below; a page overrides those it needs.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host, set on attach and cleared on detach, so callers check it for null.
     */
    protected RecipeListListener listener;
    protected Tracker tracker;
    private Unbinder unbinder;

    /**
     * Inflates the page's layout without attaching it to the container.
     */
    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = context instanceof RecipeListListener ? (RecipeListListener) context : null;
        tracker = ((MyApp) l().getApplication()).getTracker();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Rebuilds the page's rows from the stored lists.
     */
    public void refreshList() {
    }

    /**
     * Called when a download has ended: a page that is added and visible stops its spinner and
     * shows the stored rows.
     */
    public void refreshIfVisible() {
    }

    /**
     * True drops the bottom padding that keeps the content clear of the tab bar; false restores it.
     */
    public void setContentPadding(boolean noPadding) {
    }

    /**
     * The tab bar hides while the keyboard is up, so the page then needs no bottom padding.
     */
    public void onKeyboardVisibilityChanged(boolean visible) {
        setContentPadding(visible);
    }

    public void onUserLoggedIn() {
        updateLoginText();
    }

    public void updateButtons() {
    }

    public void updateLoginText() {
    }
}
