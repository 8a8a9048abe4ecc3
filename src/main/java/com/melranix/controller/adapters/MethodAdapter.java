/*
 * Shows each NewMethod entry as one row of listitem_method that holds only its description.
 * RecyclerView's create and bind calls go through createHolder and bindHolder, and the holder
 * picks English or Arabic text from MyApp.currentLanguage.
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
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyTextView;

import java.util.List;

public class MethodAdapter extends RecyclerView.Adapter {

    /**
     * The list is read by position on every bind, so a change to it shows only after a notify call
     * on this adapter.
     */
    private final List<ResultEntity.NewMethod> items;

    public MethodAdapter(List<ResultEntity.NewMethod> items) {
        this.items = items;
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
        holder.bind(position, items.get(position));
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_method, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        MyTextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, ResultEntity.NewMethod entity) {

            // The language is read at bind time, so rows bound after a language switch show the
            // other text, while rows already bound keep theirs until they are rebound.
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                tvTitle.setText(entity.getDescriptionEn());
            else
                tvTitle.setText(entity.getDescriptionAr());
        }
    }
}
