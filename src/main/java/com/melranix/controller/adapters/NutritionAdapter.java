/*
 * Shows a list of nutrition entities in a RecyclerView, one row per entity with a title and an
 * amount. onCreateViewHolder inflates the row layout and builds a ViewHolder whose views
 * ButterKnife binds. onBindViewHolder casts the holder and passes the entity at that position to
 * its bind, which picks the English or Arabic name from the app-wide language setting.
 */
package com.melranix.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.model.myobjects.NutritionEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyTextView;

import java.util.List;

public class NutritionAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in and never changed here, so the caller's edits to the list
     * show only after a notify call on this adapter.
     */
    private final List<NutritionEntity> entities;


    public NutritionAdapter(List<NutritionEntity> entities) {
        this.entities = entities;
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }


    public void bindItem(ViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_nutrition_fact, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        MyTextView tvTitle;
        @BindView(R.id.tv_data)
        MyTextView tvData;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void bind(NutritionEntity entity) {

            // Any language other than English falls back to the Arabic name; the setting is read
            // on each bind, so rows rebound after a change pick up the new language.
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH) {
                tvTitle.setText(entity.getNameEn());

            } else {
                tvTitle.setText(entity.getNameAr());

            }
            tvData.setText(entity.getAmount());

        }


    }
}
