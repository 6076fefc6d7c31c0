/*
 * Shows one school's clubs in a paged list with pull-to-refresh and a keyword filter. It works the
 * same way as the student list. The "key_school" extra gives the school id. Requests go to the
 * presenter with a page size of 10 and the cursor from the last response, and onQueryTeamList gets
 * the answers. A loadedCount of zero makes a response replace the rows; any other value makes it
 * append them. Typed text starts a search after 350 ms of quiet, and clearing the box reloads the
 * unfiltered list at once.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.adapter.TeamListAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.TeamListPresenter;
import com.tencent.PmdCampus.presenter.TeamListPresenterImpl;
import com.tencent.campus.view.SearchBar;

import java.util.List;

public class SchoolTeamActivity extends LoadingActivity implements
		XXRecyclerView.LoadingListener, TeamListPresenter.TeamListView {
	private XXRecyclerView teamList;
	private TeamListAdapter adapter;
	private TeamListPresenter presenter;
	private UserSchool school;
	/**
	 * Rows shown for the current query; zero makes the next response a first page.
	 */
	private int loadedCount = 0;
	private View emptyView;
	private LinearLayoutManager layoutManager;
	/**
	 * Paging token from the previous response; null or empty requests the first page.
	 */
	private String cursor;
	private String keyword;
	private SearchBar searchBar;
	private SchoolTeamActivity.SearchRunnable searchRunnable;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_school_team;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// school must be read before requestTeams, and the views must be found before
		// dismissAllDialogs attaches listeners to them.
		ensureToolbar();
		isActivityShowing();
		dismissAllDialogs();
		presenter = new TeamListPresenterImpl();
		presenter.attachView(this);
		adapter = new TeamListAdapter(this);
		teamList.setAdapter(adapter);
		showProgress(true);
		requestTeams();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	public void onLoadMore() {
		requestTeams();
	}

	@Override
	protected void onClickEmptyPage() {
		super.onClickEmptyPage();
		onRefresh();
	}

	@Override
	protected void onClickErrorPage() {
		super.onClickErrorPage();
		onRefresh();
	}

	@Override
	public void onQueryTeamList(String keyword, TeamListResponse response) {
		showProgress(false);
		// A first page completes the refresh and turns load-more back on; a later page only resets
		// the footer.
		if (loadedCount == 0) {
			teamList.refreshComplete();
			teamList.setLoadingMoreEnabled(true);
		} else {
			teamList.resetLoadMore();
		}
		List<Team> teams;
		if (null != response && !CollectionUtils.isEmpty(response.getTeams())) {
			teams = response.getTeams();

			if (loadedCount == 0) {
				adapter.setKeyword(keyword);
				adapter.clear();
				adapter.addAll(teams);
				adapter.notifyDataSetChanged();
				layoutManager.scrollToPositionWithOffset(0, 0);
			} else {
				adapter.addAll(teams);
				// Appends after the rows already loaded. For example, 20 loaded plus 10 new
				// notifies 10 inserts from position 21.
				adapter.notifyItemRangeInserted(loadedCount + 1, teams.size());
			}
			cursor = response.getGret();
			loadedCount += teams.size();
			if (response.isTheend()) {
				teamList.showNoMore();
			}
			emptyView.setVisibility(View.GONE);
			teamList.setVisibility(View.VISIBLE);
			showContentPage();
		} else {
			// With nothing loaded the empty view replaces the list; after earlier pages an empty
			// answer ends loading more.
			if (loadedCount == 0) {
				// 无任何搜索/请求结果
				emptyView.setVisibility(View.VISIBLE);
				teamList.setVisibility(View.GONE);
			} else {
				teamList.setLoadingMoreEnabled(false);
				teamList.setIsnomore(true);
				if (response != null && response.isTheend()) {
					teamList.showNoMore();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		loadedCount = 0;
		cursor = "";
		teamList.setIsnomore(false);
		requestTeams();
	}

	private void ensureToolbar() {
		school = (UserSchool) SafeExtras.safeGetParcelableExtra(getIntent(), "key_school");
	}

	private void isActivityShowing() {
		teamList = (XXRecyclerView) findViewById(R.id.xrv_teams);
		teamList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
		searchBar = (SearchBar) findViewById(R.id.sb_team);
		searchBar.setKeywordHint("输入社团名称，在本校搜索");
		searchBar.setExpandOnClick(false);
		emptyView = findViewById(R.id.empty);
	}

	private void dismissAllDialogs() {
		teamList.setLoadingListener(this);
		searchBar.setOnCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		searchBar.addKeywordWatcher(new SearchTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Only the last edit within 350 ms reaches the presenter, because any queued
				// search is removed first.
				searchBar.removeCallbacks(searchRunnable);

				if (s.toString().trim().length() != 0) {
					if (searchRunnable == null) {
						searchRunnable = new SchoolTeamActivity.SearchRunnable();
					}
					keyword = s.toString();
					searchRunnable.setKeyword(keyword);
					searchBar.postDelayed(searchRunnable, 350L);
				} else {
					// Blank text clears the filter and reloads at once without the delay.
					keyword = "";
					onRefresh();
				}
			}
		});
	}

	private void requestTeams() {
		// Asks for up to 10 clubs after cursor, filtered by keyword; school must be set by
		// ensureToolbar before this runs.
		presenter.queryTeamList(school.getId(), keyword, 10, cursor);
	}

	private class SearchRunnable implements Runnable {
		private String keyword;

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void run() {
			if (!TextUtils.isEmpty(keyword)) {
				// Paging is reset so the search result replaces the current rows.
				cursor = null;
				loadedCount = 0;
				presenter.queryTeamList(school.getId(), keyword, 10, null);
			}
		}

	}

	public static void launchMe(Context context, UserSchool school) {
		Intent intent = new Intent(context, SchoolTeamActivity.class);
		intent.putExtra("key_school", school);
		context.startActivity(intent);
	}
}
