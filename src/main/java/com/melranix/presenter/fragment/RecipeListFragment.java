/*
 * Shows recipes from the shared MyApp.recipeResults list in a grid, and reacts to paging,
 * pull-to-refresh, search text, filter reset and item clicks by writing static MyApp state and
 * starting MyIntentService downloads. refreshIfVisible ends a sync here: it clears the flag and
 * spinner, then refreshList redraws, picks the empty or search placeholder and re-adds the paging
 * listener. That endless-scroll listener is attached only while the list is idle: every path that
 * starts a download removes it first, and refreshList and onResume add it back. onViewCreated must
 * run before the other methods, since it builds the layout manager, scroll listener and adapter
 * they use.
 */
package com.melranix.presenter.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.melranix.R;
import com.melranix.controller.adapters.RecipeListAdapter;
import com.melranix.controller.services.MyIntentService;
import com.melranix.enums.KeyboardUtils;
import com.melranix.enums.ListPreferences;
import com.melranix.presenter.application.MyApp;
import com.melranix.presenter.fragment.base.BaseFragment;
import com.melranix.presenter.widget.EndlessScrollListener;

/**
 * Recipe list screen: a grid over MyApp.recipeResults with paging, pull-to-refresh, text search
 * and a reset-filter bar. Sync, search and filter state lives in static MyApp fields, so this
 * fragment reads and writes those rather than keeping its own copy.
 */
public class RecipeListFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.pull_to_refresh)
	public SwipeRefreshLayout pullToRefresh;
	@BindView(R.id.holder_empty)
	LinearLayout holderEmpty;

	@BindView(R.id.btn_filter)
	ImageButton btnFilter;
	@BindView(R.id.im_toolbar_logo)
	ImageView imToolbarLogo;
	@BindView(R.id.toolbar)
	RelativeLayout toolbar;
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
	@BindView(R.id.holder_reset_filter)
	LinearLayout holderResetFilter;

	public RecipeListAdapter adapter;
	LinearLayoutManager layoutManager;
	private EndlessScrollListener scrollListener;

	public static RecipeListFragment newInstance() {
		RecipeListFragment myFragment = new RecipeListFragment();
		return myFragment;
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_recipe_list, container, false);
	}

	/**
	 * true clears all padding; false reserves content_padding at the bottom only, leaving the
	 * other sides at zero.
	 */
	@Override
	public void setContentPadding(boolean applyPadding) {
		if (applyPadding) {
			holderFragment.setPadding(0, 0, 0, 0);
		} else {
			holderFragment.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.content_padding));
		}
	}

	@Override
	public void refreshList() {
		// The listener is removed first and re-added only for a non-empty list, so an empty list
		// can never call onLoadMore, and it is never registered twice.
		recyclerView.removeOnScrollListener(scrollListener);
		adapter.setShowLoading(MyApp.isSyncing);
		adapter.notifyDataSetChanged();
		holderEmpty.setVisibility(View.GONE);
		holderSearch.setVisibility(View.GONE);
		// With no results, no search text shows the generic empty holder, while an active search
		// text shows the search placeholder instead.
		if (MyApp.recipeResults.size() < 1) {
			if (TextUtils.isEmpty(MyApp.languageTag)) {
				holderEmpty.setVisibility(View.VISIBLE);
			} else {
				holderSearch.setVisibility(View.VISIBLE);
			}
		} else {
			recyclerView.addOnScrollListener(scrollListener);
		}

		updateResetVisibility();
	}

	private void updateResetVisibility() {
		// The bar shows when any one of the four filter lists has an entry; for example one
		// selected cuisine and nothing else is enough, while a null filter hides it.
		if (MyApp.filterEntity != null && (MyApp.filterEntity.getMeal().size() > 0 || MyApp.filterEntity.getOccasion().size() > 0 || MyApp.filterEntity.getCuisine().size() > 0 || MyApp.filterEntity.getProducts().size() > 0)) {
			holderResetFilter.setVisibility(View.VISIBLE);
		} else {
			holderResetFilter.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.gallery_columns));
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		scrollListener = new EndlessScrollListener(layoutManager) {
			@Override
			public void onLoadMore() {
				// Request the next page only while no sync runs and more pages remain
				if (!MyApp.isSyncing) {
					// With MODE_SINGLE 2 and MODE_MULTI 3 this requests 3; at 3 and 3 no request
					// is made.
					if ((MyApp.MODE_SINGLE + 1) <= MyApp.MODE_MULTI) {
						reloadAdapter(true);
						// Setting the flag and dropping the listener before the service starts
						// keeps further scroll events from asking for the same page again.
						MyApp.isSyncing = true;
						recyclerView.removeOnScrollListener(scrollListener);
						MyIntentService.startRecipesDownload(l(), MyApp.MODE_SINGLE + 1, false);
					}
				}
			}
		};
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new RecipeListAdapter(l(), MyApp.recipeResults, true, itemClickListener);
		recyclerView.setAdapter(adapter);

		pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				recyclerView.removeOnScrollListener(scrollListener);
				pullToRefresh.setRefreshing(true);
				MyApp.isSyncing = true;
				// Pull-to-refresh always restarts from page 1, the same request resetFilters and
				// the search watcher make.
				ListPreferences.saveRecipeProgress(l(), 1, 2, 0L);
				MyIntentService.startRecipesDownload(l(), 1, true);
			}
		});

		// The first display always shows the loading row, whatever the current sync flag.
		reloadAdapter(true);
		final Drawable upArrow = tvSearch.getBackground();
		// Tints the search field's background drawable white in place before setting it back.
		upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
		tvSearch.setBackground(upArrow);
		holderEmpty.setVisibility(View.GONE);
		holderSearch.setVisibility(View.GONE);

		tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the Done action is consumed and hides the keyboard; other actions return
				// false so the default handling still runs.
				if (EditorInfo.IME_ACTION_DONE == actionId) {
					KeyboardUtils.hideKeyboard(l());
					handled = true;
				}
				return handled;
			}
		});

	}

	private void reloadAdapter(boolean showLoading) {
		adapter.setShowLoading(showLoading);
		adapter.notifyDataSetChanged();
		// After the full refresh, the last item is also notified so the row that follows
		// setShowLoading is rebound.
		adapter.notifyItemChanged(layoutManager.getItemCount() - 1);
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			int position;
			switch (id) {
				case R.id.btn_add_to_favourite:
					// These buttons must carry an Integer tag; the cast unboxes it, so any other
					// tag type or a null tag throws.
					int recipeId = (int) v.getTag();
					if (listener != null) {
						listener.onFavouriteConfirmed(recipeId);
					}
					break;
				case R.id.btn_add_to_grocery:
					int recipeDetailId = (int) v.getTag();
					if (listener != null) {
						listener.onGroceryConfirmed(recipeDetailId);
					}
					break;
				case R.id.btn_add_to_like:
					int recipeIdLike = (int) v.getTag();
					if (listener != null) {
						listener.onLikeClicked(recipeIdLike);
					}
					break;
				default:
					position = recyclerView.getChildAdapterPosition(v);
					// The size check skips clicks at or past the end of the shared list; with 20
					// recipes, a click at position 20 opens nothing.
					if (listener != null && MyApp.recipeResults.size() > position) {
						listener.openRecipe(MyApp.recipeResults.get(position).getRecipeId(), 0);
					}
					break;
			}
		}
	};

	@Override
	public void refreshIfVisible() {
		// A detached or hidden fragment changes nothing, so MyApp.isSyncing stays true and the
		// spinner keeps showing until a visible refresh.
		if (isAdded()) {
			if (isVisible()) {
				// The spinner and sync flag are cleared before refreshList, because
				// refreshList sets the loading row from MyApp.isSyncing.
				pullToRefresh.setRefreshing(false);
				MyApp.isSyncing = false;
				adapter.setShowLoading(false);
				refreshList();
			}
		}
	}

	@OnClick(R.id.btn_filter)
	public void filterClick() {
		if (listener != null) {
			listener.onFilterClick();
		}
	}

	@OnClick({R.id.btn_search_start, R.id.btn_search_cancel})
	public void mySearch(View view) {
		switch (view.getId()) {
			case R.id.btn_search_start:
				tvSearch.setVisibility(View.VISIBLE);
				imToolbarLogo.setVisibility(View.GONE);
				btnSearchStart.setVisibility(View.GONE);
				btnSearchCancel.setVisibility(View.VISIBLE);
				// Focus and keyboard are requested on a later pass of the message loop, after the
				// field made visible above can take focus.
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
				imToolbarLogo.setVisibility(View.VISIBLE);
				btnSearchStart.setVisibility(View.VISIBLE);
				btnSearchCancel.setVisibility(View.GONE);
				KeyboardUtils.hideKeyboard(l());
				// Clearing the text below fires searchWatcher while it is registered between
				// onResume and onPause. The watcher's empty branch then clears the tag, saves it
				// and starts the page-1 download that this flag and spinner stand for.
				MyApp.isSyncing = true;
				pullToRefresh.setRefreshing(true);
				MyApp.languageTag = null;
				ListPreferences.saveRecipeSearch(l());
				tvSearch.setText(null);
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The grid is rebuilt because the column count is a resource that may differ per
		// configuration.
		updateGridColumns();
	}

	@OnClick(R.id.holder_reset_filter)
	public void resetClick() {
		resetFilters();
	}

	private void resetFilters() {
		// With no filter object nothing is cleared and no download starts.
		if (MyApp.filterEntity != null) {
			MyApp.filterEntity.getProducts().clear();
			MyApp.filterEntity.getCuisine().clear();
			MyApp.filterEntity.getOccasion().clear();
			MyApp.filterEntity.getMeal().clear();
			ListPreferences.saveRecipeFilter(l());
			// The cleared filter is saved, then state is loaded back from preferences so MyApp
			// matches what was stored.
			ListPreferences.loadState(l());
			updateResetVisibility();
			MyIntentService.startRecipesDownload(l(), 1, true);
		}
	}

	private void updateGridColumns() {
		// Both branches read gallery_columns; Android resource qualifiers can give it a different
		// value in each orientation.
		int orientation = getResources().getConfiguration().orientation;
		int columns;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			columns = getResources().getInteger(R.integer.gallery_columns);
			recyclerView.setLayoutManager(new GridLayoutManager(l(), columns));
			// The 10 ms delay lets the new layout manager attach before the adapter is redrawn;
			// isAdded() is checked at that later time.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isAdded()) {
						adapter.notifyDataSetChanged();
					}
				}
			}, 10);

		} else {
			//landscape
			columns = getResources().getInteger(R.integer.gallery_columns);
			recyclerView.setLayoutManager(new GridLayoutManager(l(), columns));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isAdded()) {
						adapter.notifyDataSetChanged();
					}
				}
			}, 10);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateGridColumns();
		// The loading row follows the current sync flag, so a download still running when the
		// screen returns keeps its spinner row.
		reloadAdapter(MyApp.isSyncing);
		if (TextUtils.isEmpty(MyApp.languageTag)) {
			tvSearch.setVisibility(View.GONE);
			btnSearchCancel.setVisibility(View.GONE);
			btnSearchStart.setVisibility(View.VISIBLE);
			imToolbarLogo.setVisibility(View.VISIBLE);
		} else {
			tvSearch.setVisibility(View.VISIBLE);
			// The search text is restored before searchWatcher is added at the end, so filling the
			// field here starts no download.
			tvSearch.setText(MyApp.languageTag);
			btnSearchCancel.setVisibility(View.VISIBLE);
			btnSearchStart.setVisibility(View.GONE);
			imToolbarLogo.setVisibility(View.GONE);
		}
		// Paging resumes only when idle; during a sync, refreshList re-adds the listener later.
		if (!MyApp.isSyncing) {
			recyclerView.addOnScrollListener(scrollListener);
		}
		tvSearch.addTextChangedListener(searchWatcher);
		updateResetVisibility();
	}

	@Override
	public void onPause() {
		super.onPause();
		recyclerView.removeOnScrollListener(scrollListener);
		// The watcher is removed here because onResume() adds it again each time; without this it would
		// be registered twice.
		tvSearch.removeTextChangedListener(searchWatcher);
	}

	TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//Before Text Changed.
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//On Text Changed.
		}

		@Override
		public void afterTextChanged(Editable s) {
			//After Text Changed.
			if (TextUtils.isEmpty(s.toString())) {
				MyApp.languageTag = null;
			} else {
				MyApp.languageTag = s.toString();
				Answers.getInstance().logSearch(new SearchEvent()
						.putQuery(s.toString())
						.putCustomAttribute("List", "Recipes"));

				tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Search")
						.setAction("Recipes")
						.setLabel(s.toString())
						.build());
			}

			ListPreferences.saveRecipeSearch(l());
			MyIntentService.startRecipesDownload(l(), 1, true);
		}
	};
}
