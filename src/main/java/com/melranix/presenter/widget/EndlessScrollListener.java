package com.melranix.presenter.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled to its last rows, so the next page can be loaded.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many rows before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 3;
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Set when onLoadMore is called, so it is called once per arrival at the end. It is reset when
     * the row count changes (a page arrived or the list was reloaded) or the list is scrolled back
     * from the end, so a request the caller turned down or that failed can be made again.
     */
    private boolean loading = false;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list's own manager gives the positions; the given one may not be attached to it.
        LinearLayoutManager manager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : layoutManager;
        int total = manager.u();
        boolean atEnd = total > 0 && manager.m() >= total - VISIBLE_THRESHOLD;
        if (total != previousTotal || !atEnd) {
            previousTotal = total;
            loading = false;
        }
        if (atEnd && !loading) {
            loading = true;
            onLoadMore();
        }
    }
}
