/*
 * Holds the grocery screen's list state in the private visibleEntries, which onViewCreated hands
 * to the adapter and which refreshList and searchWatcher both clear and refill from
 * MyApp.groceryResults using searchQuery. After each refill the adapter is told to redraw and one
 * of two empty-state views may be shown. The search buttons swap the title for a search field and
 * back, and the text watcher is attached only between onResume and onPause. Row taps either start
 * a delete through listener or open the recipe of the tapped row.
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
import com.melranix.controller.adapters.GroceryListAdapter;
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
 * Shows the entries of MyApp.groceryResults, optionally narrowed by a case-insensitive search over
 * both the Arabic and the English title.
 */
public class GroceryListFragment extends BaseFragment {

    @BindView(R.id.tv_fragment_title) MyTextView tvFragmentTitle;
    @BindView(R.id.toolbar)           RelativeLayout  toolbar;

    @BindView(R.id.recycler_view) RecyclerView       recyclerView;
    LinearLayoutManager   layoutManager;
    /**
     * Created in onViewCreated, so it is null before then and refreshList must not run earlier.
     */
    public GroceryListAdapter   adapter;
    @BindView(R.id.pull_to_refresh) SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.holder_empty)       LinearLayout holderEmpty;
    @BindView(R.id.tv_search)          EditText     tvSearch;
    @BindView(R.id.btn_search_start)   ImageButton  btnSearchStart;
    @BindView(R.id.btn_search_cancel)  ImageButton  btnSearchCancel;
    @BindView(R.id.holder_search)      LinearLayout holderSearch;
    @BindView(R.id.holder_fragment)    RelativeLayout holderFragment;
    /**
     * Lowercased search text, or null when no search is active; titles are lowercased before the
     * contains check, so typing "OAT" matches a title "Oatmeal".
     */
    String searchQuery = null;

    public static GroceryListFragment newInstance() {
        GroceryListFragment fragment = new GroceryListFragment();
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot returns the view unattached, leaving the container to the
        // fragment machinery.
        return inflater.inflate(R.layout.fragment_grocery_list, container, false);
    }

    @Override
    public void setContentPadding(boolean showFullScreen) {
        // Full screen drops all padding; otherwise only the bottom gets the content_padding
        // dimension in pixels.
        if (showFullScreen) holderFragment.setPadding(0, 0, 0, 0);
        else holderFragment.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.content_padding));
    }

    /**
     * Rebuilds visibleEntries from MyApp.groceryResults using the current searchQuery, and sets the
     * spinner from MyApp.isGrocerySyncing. searchWatcher applies the same matching rule, so change
     * the two together.
     */
    @Override
    public void refreshList() {
        pullToRefresh.setRefreshing(MyApp.isGrocerySyncing);
        visibleEntries.clear();
        // An empty or null query keeps every result; otherwise an entry stays when either
        // non-empty title contains the query, e.g. "rice" keeps an entry whose English title is
        // "Fried Rice" even if its Arabic title is empty.
        if (TextUtils.isEmpty(searchQuery)) visibleEntries.addAll(MyApp.groceryResults);
        else {
            for (ResultEntity item : MyApp.groceryResults) {
                if ((!TextUtils.isEmpty(item.getTitleAr()) && (item.getTitleAr().toLowerCase().contains(searchQuery)))
                        || (!TextUtils.isEmpty(item.getTitleEn()) && (item.getTitleEn().toLowerCase().contains(searchQuery)))) {
                    visibleEntries.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Both empty-state views are hidden first so at most one shows: no entries and no query
        // shows holderEmpty, no entries with a query shows holderSearch.
        holderEmpty.setVisibility(View.GONE);
        holderSearch.setVisibility(View.GONE);
        if (visibleEntries.size() < 1) {
            if (TextUtils.isEmpty(searchQuery)) holderEmpty.setVisibility(View.VISIBLE);
            else holderSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With reverse layout the first element of visibleEntries sits at the bottom of the screen
        // and later ones stack above it.
        layoutManager = new LinearLayoutManager(l());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // visibleEntries and itemClickListener are field initializers declared further down; they
        // already exist here because they run when the fragment is constructed.
        adapter = new GroceryListAdapter(l(), visibleEntries, itemClickListener);
        recyclerView.setAdapter(adapter);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The spinner is turned on at once. refreshIfVisible turns it off when it rebuilds
                // the list.
                pullToRefresh.setRefreshing(true);
                MyIntentService.startGroceryDownload(l());
            }
        });

        Drawable drawable = tvSearch.getBackground();
        // SRC_IN keeps the drawable's shape and replaces its colour with white; the drawable is
        // tinted in place and set back.
        drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
        tvSearch.setBackground(drawable);

        // Both empty-state views stay hidden until a refresh decides which, if either, to show.
        holderEmpty.setVisibility(View.GONE);
        holderSearch.setVisibility(View.GONE);
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Filtering already happens as the text changes, so Done only hides the keyboard;
                // true marks it consumed, and any other action returns false for default handling.
                if (EditorInfo.IME_ACTION_DONE == i) {
                    KeyboardUtils.hideKeyboard(l());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void refreshIfVisible() {
        // Unless both isAdded() and isVisible() hold, the call does nothing and the spinner keeps its state.
        if(isAdded() && isVisible()) {
            // refreshList sets the spinner again from MyApp.isGrocerySyncing, so that flag decides
            // its final state.
            pullToRefresh.setRefreshing(false);
            refreshList();
        }
    }

    @OnClick({R.id.btn_search_start, R.id.btn_search_cancel})
    public void mySearch(View view) {
        // Start swaps the title and start button for the search field and cancel button; cancel
        // reverses exactly those four visibility changes.
        switch (view.getId()) {
            case R.id.btn_search_start:
                tvSearch.setVisibility(View.VISIBLE);
                tvFragmentTitle.setVisibility(View.GONE);
                btnSearchStart.setVisibility(View.GONE);
                btnSearchCancel.setVisibility(View.VISIBLE);
                // Posted so focus and the keyboard come after the field, just made visible, has
                // been laid out.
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
                KeyboardUtils.hideKeyboard(l());
                // Setting the text to null empties the field, which fires searchWatcher with empty
                // text and refills the full list.
                searchQuery = null;
                tvSearch.setText(searchQuery);
                break;
        }
    }

    /**
     * Never sorted here, so it keeps the order of MyApp.groceryResults; each refresh or edit
     * rebuilds it in full.
     */
    private List<ResultEntity> visibleEntries = new ArrayList<>();
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_delete:
                    // The delete button's tag must hold an Integer; it is used as the key into
                    // MyApp.groceryResultMap.
                    int pos = (int) v.getTag();
                    ResultEntity thisEntry = MyApp.groceryResultMap.get(pos);
                    // Under a search the entry's place in groceryResults and in visibleEntries
                    // differ, so each is looked up separately: if only the third result matches,
                    // actualPos is 2 while the visible index is 0.
                    int actualPos = MyApp.groceryResults.indexOf(thisEntry);
                    // The loading flag is set before notifyItemChanged so the row redraws with it.
                    thisEntry.setGroceryLoading(true);
                    MyApp.groceryResults.set(actualPos, thisEntry);
                    adapter.notifyItemChanged(visibleEntries.indexOf(thisEntry));
                    // An entry whose getIsGrocery() is 1 goes to removeFromList by recipe id.
                    // Any other value goes to onGroceryConfirmed with the tag position.
                    if (thisEntry.getIsGrocery() == 1) {
                        if (listener != null) listener.removeFromList(thisEntry.getRecipeId(), DialogDeleteFromList.ListType.GROCERY);
                    } else {
                        if (listener != null) listener.onGroceryConfirmed(pos);
                    }
                    break;
                default:
                    // Any other view is a row itself; its adapter position indexes visibleEntries,
                    // which is what the screen shows.
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (listener != null) listener.openRecipe(visibleEntries.get(position).getRecipeId(), 2);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // This is paired with the removal in onPause(). Adding without removing would register the
        // watcher twice and run every filter twice.
        tvSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * Filters on every edit. Each non-empty edit also passes the query to Answers and to tracker, so
     * typing "oat" sends "o", "oa" and "oat" to each.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // The query is lowercased once here, while each title is lowercased at comparison
                // time.
                searchQuery = s.toString().toLowerCase();
                visibleEntries.clear();
                if (TextUtils.isEmpty(s.toString())) visibleEntries.addAll(MyApp.groceryResults);
                else {
                    // Each non-empty edit is logged to Answers with a custom attribute naming this
                    // list, then sent to tracker under the Search category.
                    Answers.getInstance().logSearch(new SearchEvent().putQuery(searchQuery)
                            .putCustomAttribute("List", "Grocery"));
                    tracker.send((new HitBuilders.EventBuilder())
                            .setCategory("Search")
                            .setAction("Grocery")
                            .setLabel(searchQuery)
                            .build());
                    for (ResultEntity item : MyApp.groceryResults) {
                        if ((!TextUtils.isEmpty(item.getTitleAr()) && (item.getTitleAr().toLowerCase().contains(searchQuery)))
                                || (!TextUtils.isEmpty(item.getTitleEn()) && (item.getTitleEn().toLowerCase().contains(searchQuery)))) {
                            visibleEntries.add(item);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // A null Editable resets the search and shows every result.
                searchQuery = null;
                visibleEntries.clear();
                visibleEntries.addAll(MyApp.groceryResults);
                adapter.notifyDataSetChanged();
            }
            // Same rule as refreshList: with nothing visible, holderEmpty shows for no query and
            // holderSearch for a query with no matches.
            holderEmpty.setVisibility(View.GONE);
            holderSearch.setVisibility(View.GONE);
            if (visibleEntries.size() < 1) {
                if (TextUtils.isEmpty(searchQuery)) holderEmpty.setVisibility(View.VISIBLE);
                else holderSearch.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so no edits are filtered while the fragment is paused.
        tvSearch.removeTextChangedListener(searchWatcher);
    }
}
