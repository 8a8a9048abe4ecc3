/**
 * Stand-in for the support library's GridLayoutManager: its RecyclerView shows spanCount rows side
 * by side, in equal columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
