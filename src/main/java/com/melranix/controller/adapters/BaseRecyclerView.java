package com.melranix.controller.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public final class BaseRecyclerView extends RecyclerView {


    protected BaseRecyclerView() {
        super(null);
    }

    /**
     * View holder that binds an item and can be recycled.
     *
     * @param <M> the model of this ViewHolder
     */
    public static abstract class BaseViewHolder<M extends FieldCacheList> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract public void bind(M item);

        abstract public void recycle();
    }

    /**
     * Base adapter over a list of items whose holders can be recycled, see {@link #recycleVisibleItems(RecyclerView)}.
     *
     * @param <VH> The view holder of choice, extending {@link BaseViewHolder}
     * @param <M>  The model of your data
     */
    public abstract static class BaseAdapter2<M extends FieldCacheList, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * This is the caller's list itself, not a copy; add and removeAt change it directly.
         */
        protected final List<M> items;

        public BaseAdapter2(List<M> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onViewRecycled(VH holder) {
            holder.recycle();
        }


        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bind(items.get(position));
        }

        public void add(M item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        public void recycleVisibleItems(RecyclerView recyclerView) {

            // Requires a LinearLayoutManager or a subclass; any other layout manager throws
            // ClassCastException.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int firstVisible = manager.findFirstVisibleItemPosition();
            int lastVisible = manager.findLastVisibleItemPosition();

            // A negative position at either end means there is nothing to walk, so no holder is
            // recycled.
            if (firstVisible < 0 || lastVisible < 0)
                return;

            // Both ends are inclusive: positions 2 to 5 recycle four holders.
            for (int i = firstVisible; i <= lastVisible; i++) {
                VH holder = (VH) recyclerView.findViewHolderForAdapterPosition(i);
                holder.recycle();
            }
        }

        public synchronized void removeAt(int index) {

            // Only indexes past the end are clamped: with 3 items, index 7 removes item 2. An
            // empty list gives -1, which throws.
            if (index >= items.size()) {
                index = (items.size() - 1);
            }
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

}
