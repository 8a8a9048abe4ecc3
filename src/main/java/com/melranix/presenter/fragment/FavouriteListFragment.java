/*
 * Shows the user's favourite recipes in a RecyclerView and lets the user narrow them with a text
 * search. The shared MyApp.favouriteResults is copied into filteredEntries, the list given to the
 * adapter. It is copied whole when there is no query; otherwise only entries whose lowercased
 * Arabic or English title contains the query are kept. refreshList and the search TextWatcher both
 * rebuild the list this way and then choose between the empty holder and the no-match holder.
 * Pull-to-refresh starts a favourites download, and refreshIfVisible later stops the spinner and
 * rebuilds the list. The adapter is created in onViewCreated and must exist before the refresh,
 * search and click paths run.
 */
package com.melranix.presenter.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.melranix.R;
import com.melranix.controller.adapters.FavouriteListAdapter;
import com.melranix.controller.services.MyIntentService;
import com.melranix.enums.KeyboardUtils;
import com.melranix.model.myobjects.ResultEntity;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.dialogs.DialogDeleteFromList;
import com.melranix.presenter.fragment.base.BaseFragment;
import com.melranix.presenter.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists favourite recipes from MyApp.favouriteResults, filtered by a search query that matches
 * either the Arabic or the English title.
 */
public class FavouriteListFragment extends BaseFragment {

    @BindView(R.id.tv_fragment_title)
    MyTextView tvFragmentTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.holder_empty)
    LinearLayout holderEmpty;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.btn_search_start)
    ImageButton btnSearchStart;
    @BindView(R.id.btn_search_cancel)
    ImageButton btnSearchCancel;
    @BindView(R.id.holder_search)
    LinearLayout holderSearch;
    @BindView(R.id.holder_fragment)
    RelativeLayout holderFragment;
    /**
     * Stored lowercased by the watcher; null or empty means no filter. refreshList reuses it, so a
     * rebuilt list keeps the current filter.
     */
    String query = null;
    public FavouriteListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter once, then only cleared and refilled before each notify call, never
     * reassigned.
     */
    private List<ResultEntity> filteredEntries =
            new ArrayList<>();

    public static FavouriteListFragment newInstance() {
        return new FavouriteListFragment();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_favourite_list, container, false);
    }

    @Override
    public void setContentPadding(boolean isWide) {
        // Wide layouts get no padding; otherwise content_padding is added at the bottom only.
        if (isWide) {
            holderFragment.setPadding(0, 0, 0, 0);
        } else {
            holderFragment.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.content_padding));
        }
    }

    @Override
    public void refreshList() {
        // The spinner mirrors the shared sync flag, so it stays shown while a sync is still
        // running.
        pullToRefresh.setRefreshing(MyApp.isFavouriteSyncing);
        filteredEntries.clear();
        if (TextUtils.isEmpty(query)) {
            filteredEntries.addAll(MyApp.favouriteResults);
        } else {
            for (ResultEntity r : MyApp.favouriteResults) {
                // Matching is by substring: query "soup" matches the title "Lentil Soup" once it
                // is lowercased to "lentil soup". Null or empty titles are skipped, so toLowerCase
                // is never called on null.
                if ((!TextUtils.isEmpty(r.getTitleAr()) && r.getTitleAr().toLowerCase().contains(query)) ||
                        (!TextUtils.isEmpty(r.getTitleEn()) && r.getTitleEn().toLowerCase().contains(query))) {
                    filteredEntries.add(r);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Both holders are hidden first, and at most one is shown again: the empty holder when
        // there is no query, the search holder when a query matched nothing.
        holderEmpty.setVisibility(View.GONE);
        holderSearch.setVisibility(View.GONE);
        if (filteredEntries.size() < 1) {
            if (TextUtils.isEmpty(query)) {
                holderEmpty.setVisibility(View.VISIBLE);
            } else {
                holderSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(l());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // clickListener handles both delete buttons and row taps for every row.
        adapter = new FavouriteListAdapter(l(), filteredEntries, clickListener);
        recyclerView.setAdapter(adapter);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until refreshIfVisible turns it off.
                pullToRefresh.setRefreshing(true);
                MyIntentService.startFavouritesDownload(l());
            }
        });

        final Drawable d = tvSearch.getBackground();
        // SRC_IN keeps the shape of the edit text's background but paints it white.
        d.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
        tvSearch.setBackground(d);

        holderEmpty.setVisibility(View.GONE);
        holderSearch.setVisibility(View.GONE);

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Done only hides the keyboard, since filtering already ran on each text change.
                // Returning true consumes the action; any other action returns false so default
                // handling runs.
                if (EditorInfo.IME_ACTION_DONE == id) {
                    KeyboardUtils.hideKeyboard(l());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void refreshIfVisible() {
        // When the fragment is not added or not visible, nothing happens and the sync flag is left
        // as it is.
        if (isAdded() && isVisible()) {
            // The flag is cleared before refreshList, which would otherwise turn the spinner back
            // on.
            MyApp.isFavouriteSyncing = false;
            pullToRefresh.setRefreshing(false);
            refreshList();
        }
    }

    @OnClick({R.id.btn_search_start, R.id.btn_search_cancel})
    public void mySearch(View view) {
        switch (view.getId()) {
            case R.id.btn_search_start:
                tvSearch.setVisibility(View.VISIBLE);
                tvFragmentTitle.setVisibility(View.GONE);
                btnSearchStart.setVisibility(View.GONE);
                btnSearchCancel.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // Posting defers focus and the keyboard until the edit text, just made visible,
                // has been laid out.
                tvSearch.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSearch.requestFocus();
                        KeyboardUtils.showKeyboard(l(), tvSearch);
                    }
                });
                break;
            case R.id.btn_search_cancel:
                tvSearch.setVisibility(View.GONE);
                tvFragmentTitle.setVisibility(View.VISIBLE);
                btnSearchStart.setVisibility(View.VISIBLE);
                btnSearchCancel.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                KeyboardUtils.hideKeyboard(l());
                query = null;
                // Clearing the text while resumed fires searchWatcher, which sets query to the
                // empty string and restores the full list.
                tvSearch.setText(query);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause(), so the watcher is registered at most once.
        tvSearch.addTextChangedListener(searchWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no edits are filtered while the fragment is
        // paused.
        tvSearch.removeTextChangedListener(searchWatcher);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_delete:
                    // The tag is a key into favouriteResultMap; indexOf then finds the same entity
                    // in favouriteResults.
                    int groceryMapIndex = (Integer) v.getTag();
                    ResultEntity r = MyApp.favouriteResultMap.get(groceryMapIndex);
                    int index = MyApp.favouriteResults.indexOf(r);
                    // The entity is marked as loading and written back at its own index in the
                    // shared list.
                    r.setFavouriteLoading(true);
                    MyApp.favouriteResults.set(index, r);
                    // The position is taken in the filtered list, the one the adapter shows, so
                    // only that row is redrawn.
                    adapter.notifyItemChanged(filteredEntries.indexOf(r));
                    // When getIsFavourite is 1, the listener is asked to remove the recipe by
                    // recipe id; any other value goes to onFavouriteConfirmed with the map key
                    // instead.
                    if (r.getIsFavourite() == 1) {
                        if (listener != null)
                            listener.removeFromList(r.getRecipeId(), DialogDeleteFromList.ListType.FAVOURITE);
                    } else {
                        if (listener != null)
                            listener.onFavouriteConfirmed(groceryMapIndex);
                    }
                    break;
                default:
                    // Any other clicked view is treated as a row. Its adapter position indexes
                    // filteredEntries, the same list the adapter displays.
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (listener != null)
                        listener.openRecipe(filteredEntries.get(position).getRecipeId(), 1);
                    break;
            }
        }
    };

    TextWatcher searchWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s != null) {
                // Lowercased so it compares against the lowercased titles.
                query = s.toString().toLowerCase();
                filteredEntries.clear();
                // Empty text logs nothing and restores the full list.
                if (TextUtils.isEmpty(s.toString())) {
                    filteredEntries.addAll(MyApp.favouriteResults);
                } else {
                    // Each non-empty change is logged to both Answers and the tracker, so typing
                    // "soup" sends events for "s", "so", "sou" and "soup".
                    Answers.getInstance().logSearch(new SearchEvent().putQuery(query).putCustomAttribute("List", "Favourites"));
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Search")
                            .setAction("Favourites")
                            .setLabel(query)
                            .build());
                    for (ResultEntity r : MyApp.favouriteResults) {
                        if ((!TextUtils.isEmpty(r.getTitleAr()) && r.getTitleAr().toLowerCase().contains(query)) ||
                                (!TextUtils.isEmpty(r.getTitleEn()) && r.getTitleEn().toLowerCase().contains(query))) {
                            filteredEntries.add(r);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // A null editable is handled like empty text.
                query = null;
                filteredEntries.clear();
                filteredEntries.addAll(MyApp.favouriteResults);
                adapter.notifyDataSetChanged();
            }
            // Same holder choice as in refreshList: the empty holder without a query, the search
            // holder when a query matched nothing.
            holderEmpty.setVisibility(View.GONE);
            holderSearch.setVisibility(View.GONE);
            if (filteredEntries.size() < 1) {
                if (TextUtils.isEmpty(query)) {
                    holderEmpty.setVisibility(View.VISIBLE);
                } else {
                    holderSearch.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
