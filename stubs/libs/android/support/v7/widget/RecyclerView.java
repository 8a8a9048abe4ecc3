/**
 * Stand-in for the support library's RecyclerView: a vertical scroll view holding one row view for
 * every position the adapter reports, bound through the adapter and arranged by the layout manager
 * (a list, or spanCount rows side by side for a grid). Adapter notifications rebind or add and
 * remove the rows they name at once; scroll listeners hear every scroll, and onScrolled(rv, 0, 0)
 * after a layout pass that changed the visible positions. Only the members the app calls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    /** Holds the rows (list) or the grid lines (grid); the scroll view's only child. */
    private final LinearLayout rows;
    /** One holder a position, in adapter order. */
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layout;
    /** Span count of the last grid arrangement, 0 when the rows were last arranged as a list. */
    private int arrangedSpan;
    private int lastFirst = -1, lastLast = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setFillViewport(true);
    }

    /** The real widget uses this to skip re-measuring; every row is measured here anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager manager) {
        if (manager == layout) return;
        if (layout != null) layout.recyclerView = null;
        layout = manager;
        if (manager != null) manager.recyclerView = this;
        arrange();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
            while (!holders.isEmpty()) recycle(holders.remove(holders.size() - 1));
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observers.add(this);
            dataSetChanged();
        }
    }

    /** The holder shown at a position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** The position of a row's item view, or -1. */
    public int getChildAdapterPosition(View itemView) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == itemView) return i;
        }
        return -1;
    }

    /** Rows are updated at once here, so this equals the adapter position. */
    public int getChildLayoutPosition(View itemView) {
        return getChildAdapterPosition(itemView);
    }

    /** After the next layout, scrolls the least that shows the row; positions outside the list
     * are ignored, as the real layout manager does. */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) return;
        final View view = holders.get(position).itemView;
        post(new Runnable() {
            @Override
            public void run() {
                int top = topInRows(view);
                requestChildRectangleOnScreen(rows, new Rect(0, top, rows.getWidth(), top + view.getHeight()), true);
            }
        });
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (!scrollListeners.contains(listener)) scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScrolled(l - oldl, t - oldt);
    }

    /**
     * The real widget binds rows at its layout pass, so a list that changes its count after the
     * adapter's notification shows there: the rows are bound again when the count has moved.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null && holders.size() != itemCount()) dataSetChanged();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The real widget lays rows out into its padding too, and reports a change of those rows.
        int first = position(true, 0, 0), last = position(false, 0, 0);
        if (first != lastFirst || last != lastLast) {
            lastFirst = first;
            lastLast = last;
            dispatchScrolled(0, 0);
        }
    }

    /** The rows' views keep no saved state of their own: the adapter binds them, as the real widget does. */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The first (or last) position whose row shows at least in part, or -1. */
    int visiblePosition(boolean first) {
        return position(first, getPaddingTop(), getPaddingBottom());
    }

    /** The first (or last) position whose row lies at least in part within the insets, or -1. */
    private int position(boolean first, int topInset, int bottomInset) {
        int top = getScrollY() + topInset;
        int bottom = getScrollY() + getHeight() - bottomInset;
        int found = -1;
        for (int i = 0; i < holders.size(); i++) {
            View view = holders.get(i).itemView;
            int viewTop = rows.getTop() + topInRows(view);
            if (view.getVisibility() != GONE && viewTop < bottom && viewTop + view.getHeight() > top) {
                if (first) return i;
                found = i;
            }
        }
        return found;
    }

    private int topInRows(View view) {
        int y = 0;
        for (View v = view; v != rows && v != null; ) {
            y += v.getTop();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return y;
    }

    // Adapter notifications, sent to every RecyclerView showing the adapter.

    /** notifyDataSetChanged: every holder is recycled, then reused or created and bound for each position. */
    void dataSetChanged() {
        List<ViewHolder> pool = new ArrayList<>(holders);
        holders.clear();
        for (ViewHolder holder : pool) adapter.onViewRecycled(holder);
        for (int i = 0; i < itemCount(); i++) {
            // Reuse a recycled holder of the position's view type, in the old order.
            int type = adapter.getItemViewType(i);
            ViewHolder reused = null;
            for (ViewHolder holder : pool) {
                if (holder.viewType == type) {
                    reused = holder;
                    break;
                }
            }
            pool.remove(reused);
            holders.add(reused);
            bind(i);
        }
        for (ViewHolder holder : pool) detach(holder.itemView);
        arrange();
    }

    void itemChanged(int position) {
        if (position < 0 || position >= holders.size()) return;
        bind(position);
        arrange();
    }

    /** A position past the end adds the row at the end, as the real layout would show it. */
    void itemInserted(int position) {
        if (holders.size() >= itemCount()) return;
        position = Math.max(0, Math.min(position, holders.size()));
        holders.add(position, null);
        bind(position);
        arrange();
    }

    void itemRemoved(int position) {
        if (position < 0 || position >= holders.size()) return;
        recycle(holders.remove(position));
        arrange();
    }

    /** Binds a position, creating its holder when it has none or one of another view type. */
    private void bind(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = holders.get(position);
        if (holder == null || holder.viewType != type) {
            if (holder != null) recycle(holder);
            holder = adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            holder.params = holder.itemView.getLayoutParams();
            holders.set(position, holder);
        }
        adapter.onBindViewHolder(holder, position);
    }

    private void recycle(ViewHolder holder) {
        detach(holder.itemView);
        adapter.onViewRecycled(holder);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Puts the item views in the layout manager's arrangement. A list keeps the views that are
     * already in place (so a focused field survives an insert); a grid is rebuilt line by line.
     */
    void arrange() {
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1;
        boolean reverse = layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).reverse;
        rows.setGravity(reverse ? Gravity.BOTTOM : Gravity.TOP);
        int n = holders.size();
        if (span > 1 || arrangedSpan > 1) {
            for (ViewHolder holder : holders) detach(holder.itemView);
            rows.removeAllViews();
        }
        arrangedSpan = span;
        if (span <= 1) {
            for (int i = 0; i < n; i++) {
                ViewHolder holder = holders.get(reverse ? n - 1 - i : i);
                if (rows.getChildAt(i) != holder.itemView) {
                    detach(holder.itemView);
                    rows.addView(holder.itemView, i, cellParams(holder, false));
                }
            }
            if (rows.getChildCount() > n) rows.removeViews(n, rows.getChildCount() - n);
            return;
        }
        LinearLayout line = null;
        for (int i = 0; i < n; i++) {
            if (i % span == 0) {
                line = new LinearLayout(getContext());
                line.setWeightSum(span);
                rows.addView(line, reverse ? 0 : rows.getChildCount(),
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = holders.get(i);
            line.addView(holder.itemView, cellParams(holder, true));
        }
    }

    /** The row's own layout params (margins, height), with an equal share of the width in a grid. */
    private static LinearLayout.LayoutParams cellParams(ViewHolder holder, boolean gridCell) {
        LinearLayout.LayoutParams params;
        if (holder.params instanceof MarginLayoutParams) {
            params = new LinearLayout.LayoutParams((MarginLayoutParams) holder.params);
        } else if (holder.params != null) {
            params = new LinearLayout.LayoutParams(holder.params);
        } else {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (gridCell) {
            params.width = 0;
            params.weight = 1;
        }
        return params;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /** The holder's row leaves the list or is about to be bound again. */
        public void onViewRecycled(VH holder) {
        }

        public void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) view.dataSetChanged();
        }

        public void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) view.itemChanged(position);
        }

        public void notifyItemInserted(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) view.itemInserted(position);
        }

        public void notifyItemRemoved(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) view.itemRemoved(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;
        /** The item view's layout params as inflated, kept for rearranging. */
        ViewGroup.LayoutParams params;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getItemViewType() {
            return viewType;
        }
    }

    /** Base of the layout managers; knows the RecyclerView it is set on. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** The attached adapter's count, 0 when not set on a RecyclerView. */
        public int getItemCount() {
            return recyclerView == null ? 0 : recyclerView.itemCount();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
