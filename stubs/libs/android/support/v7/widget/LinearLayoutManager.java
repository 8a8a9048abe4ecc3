/**
 * Stand-in for the support library's LinearLayoutManager: makes its RecyclerView a vertical list
 * and answers the first and last visible positions and the item count from it.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    boolean reverse;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        reverse = reverseLayout;
    }

    /** The app's lists are all vertical, the only arrangement shown here. */
    public void setOrientation(int orientation) {
    }

    /** Position 0 at the bottom, the rows kept to the bottom edge. */
    public void setReverseLayout(boolean reverseLayout) {
        reverse = reverseLayout;
        if (recyclerView != null) recyclerView.arrange();
    }

    /** A measuring switch of the real manager; every row is measured and shown here anyway. */
    public void d(boolean enabled) {
    }

    /** The position, or -1 when no row shows. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(true);
    }

    /** The position, or -1 when no row shows. */
    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(false);
    }
}
