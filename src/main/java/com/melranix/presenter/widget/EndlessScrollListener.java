package com.melranix.presenter.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled to its last rows, so the next page can be loaded.
 * Whether a request is due (no download running, pages left) is for onLoadMore to decide.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many rows before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 3;
    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list's own manager gives the positions; the given one may not be attached to it.
        LinearLayoutManager manager = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager() : layoutManager;
        int total = manager.getItemCount();
        if (total > 0 && manager.findLastVisibleItemPosition() >= total - VISIBLE_THRESHOLD) {
            onLoadMore();
        }
    }
}
