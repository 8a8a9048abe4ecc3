/*
 * Shows the given recipes as rows of listitem_favourite, each with a picture, title, date added
 * and a delete button. The constructor fixes the date format and a square image size once.
 * RecyclerView's create and bind calls are passed on to createHolder and bindHolder, and
 * ItemHolder.bind fills a row from the ResultEntity at that position. One click listener serves
 * both the row and its delete button.
 */
package com.melranix.controller.adapters;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melranix.R;
import com.melranix.enums.LanguagePrefs;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.widget.MyTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FavouriteListAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as passed in and read by position on each bind, so the caller must notify
     * this adapter after changing it.
     */
    private final List<ResultEntity> items;
    private final View.OnClickListener clickListener;

    private FragmentActivity activity;
    private SimpleDateFormat dateFormat;
    int imageWidth;
    int imageHeight;

    public FavouriteListAdapter(FragmentActivity activity, List<ResultEntity> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.activity = activity;
        // English uses a pattern with a literal th after the day, so day 4 prints as 4th; every
        // other language uses an Arabic-locale pattern with no suffix.
        if (MyApp.currentLanguage.equals(LanguagePrefs.Language.ENGLISH))
            dateFormat = new SimpleDateFormat("d'th' MMMM yyyy", new Locale("en"));
        else
            dateFormat = new SimpleDateFormat("d MMMM yyyy", new Locale("ar"));
        // The pixel size of the grocery_img dimension is used for both sides, so Glide below is
        // asked for a square image.
        imageWidth = activity.getResources().getDimensionPixelSize(R.dimen.grocery_img);
        imageHeight = imageWidth;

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
        bindHolder((ItemHolder) holder, position);
    }

    public void bindHolder(ItemHolder holder, int position) {
        holder.bind(activity, items.get(position), dateFormat, clickListener, imageWidth, imageHeight);
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_favourite, parent, false);
        // The listener is attached once, when the row is created, because the adapter's listener
        // field is final and never changes.
        itemView.setOnClickListener(clickListener);
        return new ItemHolder(itemView);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_icon)
        ImageView imIcon;
        @BindView(R.id.btn_delete)
        ImageButton btnDelete;
        @BindView(R.id.tv_title)
        MyTextView tvTitle;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        @BindView(R.id.tv_date)
        MyTextView tvDate;
        public ResultEntity entity;
        Date date = new Date();

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(FragmentActivity activity, ResultEntity entity, SimpleDateFormat dateFormat, View.OnClickListener clickListener, int imageWidth, int imageHeight) {
            if (MyApp.currentLanguage == LanguagePrefs.Language.ENGLISH)
                tvTitle.setText(entity.getTitleEn());
            else
                tvTitle.setText(entity.getTitleAr());

            this.entity = entity;
            // dateAdded is read as seconds. The long literal makes the product long, so 3,000,000
            // seconds gives 3,000,000,000 ms instead of wrapping past int's maximum of
            // 2,147,483,647.
            date.setTime(entity.getDateAdded() * 1000L);
            btnDelete.setOnClickListener(clickListener);
            btnDelete.setTag(entity.getRecipeId());
            // While this entity's request is pending, the delete button is hidden behind a spinner
            // and can't be tapped again. Both branches set both views because holders are reused
            // for other rows.
            if (entity.isFavouriteLoading()) {
                btnDelete.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
            }
            tvDate.setText(dateFormat.format(date));

            Glide
                    .with(activity.getApplicationContext())
                    .load(entity.getRecipePicture())
                    .placeholder(R.drawable.ic_placeholder_big)
                    .override(imageWidth, imageHeight)
                    .centerCrop()
                    .into(imIcon);

        }
    }
}
