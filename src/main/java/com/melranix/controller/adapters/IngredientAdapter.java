/*
 * Lists ingredient names in the current language, with two looks chosen by selectionMode. In
 * selection mode each row shows a round indicator, ticked when the ingredient is marked as had,
 * and the row is clickable through the given listener. Otherwise a list icon shows and the row is
 * not clickable. setSelectionMode switches every row between the looks by rebinding them.
 */
package com.melranix.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.model.myobjects.IngredientsEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyTextView;

import java.util.List;

public class IngredientAdapter extends RecyclerView.Adapter {

    private final List<IngredientsEntity> items;
    private boolean selectionMode = false;

    private View.OnClickListener clickListener;

    public IngredientAdapter(List<IngredientsEntity> items, boolean selectionMode, View.OnClickListener clickListener) {
        this.items = items;
        this.selectionMode = selectionMode;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), selectionMode, clickListener, position);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // notifyDataSetChanged makes RecyclerView rebind every visible row, so each one picks up
        // the new mode through bind.
        notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_ingredient, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_indicator)
        ImageView imIndicator;
        @BindView(R.id.im_list)
        ImageView imList;
        @BindView(R.id.tv_title)
        MyTextView tvTitle;
        /**
         * Holds the same view as the inherited itemView field, which this one hides.
         */
        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bind(IngredientsEntity entity, boolean selectionMode, View.OnClickListener clickListener, int position) {

            if (selectionMode) {
                // A loading entity gets no listener, so tapping it does nothing until a later bind
                // finds it no longer loading.
                if (entity.isLoading())
                    this.itemView.setOnClickListener(null);
                else
                    this.itemView.setOnClickListener(clickListener);

                this.itemView.setClickable(true);

                // Both branches set the indicator image, and both modes set both views'
                // visibility, because a reused holder may still show a previous row's state.
                if (entity.isHave()) {
                    imIndicator.setImageResource(R.drawable.ic_round_ok_red);
                } else {
                    imIndicator.setImageResource(R.drawable.ic_round_red);
                }
                imIndicator.setVisibility(View.VISIBLE);
                imList.setVisibility(View.GONE);
            } else {
                imIndicator.setVisibility(View.GONE);
                imList.setVisibility(View.VISIBLE);
                // The row is marked not clickable, but a listener attached by an earlier
                // selection-mode bind is left on the view.
                this.itemView.setClickable(false);
            }

            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                tvTitle.setText(entity.getNameEn());
            else
                tvTitle.setText(entity.getNameAr());

        }
    }
}
