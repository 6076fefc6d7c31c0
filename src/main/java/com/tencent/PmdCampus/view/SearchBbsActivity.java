/*
 * Forum search screen that shows recent search keywords and recommended tags, and shows matching
 * posts in a fragment. The keyword comes from saved state, then the intent extra, then a "keyword"
 * URI query parameter. onStart loads up to 6 history entries from this activity's preferences,
 * newline-separated under "history", and either shows results for a known keyword or focuses the
 * empty search box. Pressing Enter moves the typed text to the front of the history and shows the
 * results. onStop writes the history back, and ensureToolbar rebuilds the adapter rows whenever
 * the history changes.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTagAdapter;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.BBsTags;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.SearchTag;
import com.tencent.PmdCampus.presenter.TeamListContractView;
import com.tencent.PmdCampus.view.fragment.BbsListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchBbsActivity extends LoadingActivity implements SearchTagAdapter.SearchTagListener, TeamListContractView {
	private RecyclerView historyList;
	private SearchBoxHolder searchBoxHolder;
	private LinearLayout searchResultContainer;
	private SharedPreferences preferences;
	private List<String> historyKeywords = new ArrayList<>();
	private List<SearchTagAdapter.SearchItem> tags = new ArrayList<>();
	private SearchTagAdapter tagAdapter;
	/**
	 * Keyword whose results are shown; null while no search has run.
	 */
	private String keyword;
	/**
	 * Hint for the empty box; pressing Enter on empty text opens this topic instead of searching.
	 */
	private String placeHolder;

	private void showSearchResult(String keyword) {
		this.keyword = keyword;
		searchBoxHolder.setKeyword(keyword);
		// The result fragment is looked up by its container id, so it is created only once and
		// later searches reuse it through search().
		BbsListFragment fragment = (BbsListFragment) getSupportFragmentManager().findFragmentById(R.id.ll_search_result);
		if (fragment == null) {
			fragment = BbsListFragment.getInstance(4, keyword);
			fragment.setUserVisibleHint(true);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.ll_search_result, fragment);
			// The fragment goes on the back stack under "search" the first time it is added.
			transaction.addToBackStack("search");
			transaction.commit();
		} else {
			fragment.setUserVisibleHint(true);
			fragment.search(keyword);
		}
		searchResultContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_search_bbs;
	}

	@Override
	public void onBackPressed() {
		// Once a keyword is set, Back finishes the activity instead of popping the result
		// fragment's back-stack entry.
		if (keyword == null) {
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	public void onClickHistory(String item) {
		showSearchResult(item);
	}

	@Override
	public void onClickTag(String tagName) {
		TopicListDetailActivity.start(this, tagName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideToolBar();
		// Saved state wins over the intent so a recreated screen keeps its last keyword and
		// placeholder. Failures while reading the URI parameter are logged and leave keyword null.
		if (savedInstanceState != null) {
			keyword = SafeExtras.safeGetString(savedInstanceState, "com.tencent.PmdCampus.extras.EXTRA_KEYWORD");
			placeHolder = SafeExtras.safeGetString(savedInstanceState, "com.tencent.PmdCampus.extras.EXTRA_PLACE_HOLDER");
		} else {
			keyword = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.PmdCampus.extras.EXTRA_KEYWORD");
			placeHolder = SafeExtras.safeGetStringExtra(getIntent(), "com.tencent.PmdCampus.extras.EXTRA_PLACE_HOLDER");
		}
		if (keyword == null) {
			try {
				keyword = SafeExtras.safeGetQueryParam(getIntent(), "keyword", null);
			} catch (Exception e) {
				LogUtils.logException("SearchBbsActivity", e);
			}
		}
		// History is stored in this activity's private preferences.
		preferences = getPreferences(Context.MODE_PRIVATE);
		historyList = (RecyclerView) findViewById(R.id.rv_search);
		searchResultContainer = (LinearLayout) findViewById(R.id.ll_search_result);
		tagAdapter = new SearchTagAdapter(this);
		tagAdapter.setListener(this);
		historyList.setAdapter(tagAdapter);
		historyList.setLayoutManager(new LinearLayoutManager(this));
		View view = findViewById(R.id.rv_search_box);
		searchBoxHolder = new SearchBoxHolder(view);
		searchBoxHolder.bindListeners();
	}

	@Override
	public void onDelete(String item) {
		// Removes entries equal to the deleted item, then rebuilds the rows.
		for (int i = 0; i < historyKeywords.size(); i++) {
			if (TextUtils.equals(item, historyKeywords.get(i))) {
				historyKeywords.remove(i);
			}
		}
		ensureToolbar();
	}

	@Override
	public void onDeleteAll() {
		historyKeywords.clear();
		ensureToolbar();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps keyword and placeholder across recreation; onCreate reads them back under the same
		// keys.
		outState.putString("com.tencent.PmdCampus.extras.EXTRA_KEYWORD", keyword);
		outState.putString("com.tencent.PmdCampus.extras.EXTRA_PLACE_HOLDER", placeHolder);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The newest keyword is stored first, so trimming from the end drops the oldest entries
		// beyond 6.
		historyKeywords = CollectionUtils.listOf(preferences.getString("history", "").split("\n"));
		while (historyKeywords.size() > 6) {
			historyKeywords.remove(historyKeywords.size() - 1);
		}
		ensureToolbar();
		// A known keyword shows its results at once; otherwise the box gets the hint and focus and
		// the keyboard opens.
		if (keyword != null) {
			showSearchResult(keyword);
		} else {
			if (!TextUtils.isEmpty(placeHolder)) {
				searchBoxHolder.editText.setHint(placeHolder);
			}
			searchBoxHolder.editText.requestFocus();
			searchBoxHolder.showSoftKeyboard();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// An empty history clears all of this activity's preferences. Otherwise at most 6 entries
		// are joined with newlines; for example, ["a", "b"] is stored as "a\nb".
		if (historyKeywords.isEmpty()) {
			preferences.edit().clear().apply();
		} else {
			if (historyKeywords.size() > 6) {
				historyKeywords = historyKeywords.subList(0, 6);
			}
			String history = TextUtils.join("\n", historyKeywords);
			preferences.edit().putString("history", history).apply();
		}
	}

	/**
	 * Wraps the search box view: it switches between the idle and typing layouts, manages the
	 * keyboard, and turns Enter into a search.
	 */
	private class SearchBoxHolder extends SearchTextWatcher implements View.OnClickListener {
		View root;
		RelativeLayout initLayout;
		RelativeLayout searchingLayout;
		EditText editText;
		TextView clearButton;

		SearchBoxHolder(View view) {
			root = view;
			initLayout = (RelativeLayout) view.findViewById(R.id.rl_search_init);
			searchingLayout = (RelativeLayout) view.findViewById(R.id.rl_searching);
			editText = (EditText) view.findViewById(R.id.et_nick);
			editText.setHint(R.string.bbs_search_hint);
			clearButton = (TextView) view.findViewById(R.id.ib_clear);
			initLayout.setVisibility(View.GONE);
			// The box opens in its typing layout.
			searchingLayout.setVisibility(View.VISIBLE);
		}

		/**
		 * Focus is requested at once; the keyboard is requested 200 ms later on the edit text.
		 */
		private void showSoftKeyboard() {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			editText.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (editText != null) {
						InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(editText, 0);
					}
				}
			}, 200);
		}

		private void hideSoftKeyboard() {
			InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}

		void bindListeners() {
			editText.addTextChangedListener(this);
			initLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initLayout.setVisibility(View.GONE);
					searchingLayout.setVisibility(View.VISIBLE);
					editText.requestFocus();
					showSoftKeyboard();
				}
			});
			clearButton.setOnClickListener(this);
			editText.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Only the key-up of Enter acts, so one press runs one search.
					if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
						String key = editText.getText().toString().trim();
						if (key.length() > 0) {
							hideSoftKeyboard();
							// Moves the key to the front without duplicates. With history
							// [a,b,c,d,e,f], entering "c" gives [c,a,b,d,e,f], and entering "g"
							// gives [g,a,b,c,d,e], dropping f.
							if (historyKeywords.contains(key)) {
								historyKeywords.remove(key);
							}
							historyKeywords.add(0, key);
							while (historyKeywords.size() > 6) {
								historyKeywords.remove(historyKeywords.size() - 1);
							}
							ensureToolbar();
							showSearchResult(key);
							return true;
						} else if (!TextUtils.isEmpty(placeHolder)) {
							hideSoftKeyboard();
							TopicListDetailActivity.start(SearchBbsActivity.this, placeHolder);
							return true;
						}
					}
					// Returning false lets other keys, and Enter on empty text with no
					// placeholder, go on to the default handling.
					return false;
				}
			});
		}

		public void setKeyword(String keyword) {
			// Null resets the box to its idle layout with the keyboard open; a keyword fills the
			// box with the cursor at the end and hides the keyboard.
			if (keyword == null) {
				initLayout.setVisibility(View.VISIBLE);
				searchingLayout.setVisibility(View.GONE);
				editText.setText(null);
				editText.requestFocus();
				showSoftKeyboard();
			} else {
				initLayout.setVisibility(View.GONE);
				searchingLayout.setVisibility(View.VISIBLE);
				editText.setText(keyword);
				editText.setSelection(keyword.length());
				editText.clearFocus();
				hideSoftKeyboard();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			// Clearing the text hides the results container; the fragment stays in place.
			if (s.length() == 0) {
				searchResultContainer.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ib_clear:
					finish();
					break;
			}
		}
	}

	/**
	 * Rebuilds every row. The history header is added only when a non-blank entry exists, and the
	 * tag header is always added. Recommended tags from the app configs follow: hot tags first
	 * with type 1, then default tags with type 0 unless already listed as hot.
	 */
	private void ensureToolbar() {
		tags.clear();
		tagAdapter.clear();
		boolean hasHistory = false;
		for (String item : historyKeywords) {
			if (!TextUtils.isEmpty(item.trim())) {
				SearchTagAdapter.SearchItem searchItem = SearchTagAdapter.SearchItem.createHistory();
				searchItem.setTitle(item);
				tags.add(searchItem);
				hasHistory = true;
			}
		}
		if (hasHistory) {
			tags.add(0, SearchTagAdapter.SearchItem.headerHistory);
		}
		tags.add(SearchTagAdapter.SearchItem.headerLabel);
		Configs configs = CampusApplication.getInstance().getConfigs();
		if (configs != null && configs.getBbs() != null) {
			BBsTags tagsList = configs.getBbs().getSearch_recommend_tags();
			if (tagsList != null) {
				List<SearchTag> searchTags = new ArrayList<>();
				Set<String> set = new HashSet<>();
				if (!CollectionUtils.isEmpty(tagsList.getHot())) {
					for (String hot : tagsList.getHot()) {
						SearchTag searchTag = new SearchTag();
						searchTag.setType(1);
						searchTag.setTitle(hot);
						searchTags.add(searchTag);
						set.add(hot);
					}
				}
				if (!CollectionUtils.isEmpty(tagsList.getDef())) {
					for (String d : tagsList.getDef()) {
						if (!set.contains(d)) {
							SearchTag searchTag = new SearchTag();
							searchTag.setType(0);
							searchTag.setTitle(d);
							searchTags.add(searchTag);
						}
					}
				}
				// Packs tags two per row; five tags give rows [t0,t1], [t2,t3] and [t4].
				for (int i = 0, size = searchTags.size(); i < size; i += 2) {
					SearchTagAdapter.SearchItem searchItem = SearchTagAdapter.SearchItem.createLabel();
					if (i + 1 < size) {
						// This local list hides the field of the same name only inside this
						// branch; the add below the if/else goes to the field.
						List<SearchTag> tags = new ArrayList<>();
						tags.add(searchTags.get(i));
						tags.add(searchTags.get(i + 1));
						searchItem.setTags(tags);
					} else {
						List<SearchTag> searchTag = new ArrayList<>();
						searchTag.add(searchTags.get(i));
						searchItem.setTags(searchTag);
					}
					tags.add(searchItem);
				}
			}
		}
		tagAdapter.addAll(tags);
		tagAdapter.notifyDataSetChanged();
	}

	// ------------ static start methods ------------

	public static void start(Context context, String keyword) {
		// The keyword extra makes the screen show results as soon as it starts.
		Intent intent = new Intent(context, SearchBbsActivity.class);
		intent.putExtra("com.tencent.PmdCampus.extras.EXTRA_KEYWORD", keyword);
		context.startActivity(intent);
	}

	public static void startWithPlaceHolder(Context context, String placeHolder) {
		// The placeholder becomes the hint, and Enter on empty text opens that topic.
		Intent intent = new Intent(context, SearchBbsActivity.class);
		intent.putExtra("com.tencent.PmdCampus.extras.EXTRA_PLACE_HOLDER", placeHolder);
		context.startActivity(intent);
	}
}
