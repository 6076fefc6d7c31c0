/*
 * Lists recommended teams with pull-to-refresh and cursor paging, and overlays a second list for
 * keyword search on the same screen. The presenter fetches pages and calls back
 * onGetRecommendTeams or onSearch. Each list keeps its own cursor: teamCursor is empty for the
 * first recommended page and searchCursor is null for the first search page, and those checks
 * decide whether a result replaces or extends its adapter. Typing in the search bar is debounced
 * by posting a shared SearchRunnable 350 ms later, and cancelling the search clears its results
 * and shows the recommended list again. Both requests ask for 15 teams per page.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.adapter.TeamListAdapter2;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenter;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenterImpl;
import com.tencent.campus.view.SearchBar;

import java.util.ArrayList;
import java.util.List;

public class RecommendTeamsActivity extends LoadingActivity implements
        XXRecyclerView.LoadingListener,
        RecommendTeamsPresenter.RecommendTeamsView {

    private XXRecyclerView teamListView;
    /**
     * Paging cursor for the recommended list; an empty value means the next response is treated as
     * the first page.
     */
    private String teamCursor = "";
    private TeamListAdapter2 teamAdapter;

    private RecommendTeamsPresenter presenter;
    private SearchBar searchBar;

    private XXRecyclerView searchListView;
    private TeamListAdapter2 searchAdapter;
    /**
     * Search paging cursor; null marks a fresh search whose results replace the adapter instead of
     * appending.
     */
    private String searchCursor;
    /**
     * Created on the first non-blank input and reused, so at most one search is pending on the
     * search bar.
     */
    private SearchRunnable searchRunnable;

    private View emptyView;

    private void initViews() {
        teamListView = (XXRecyclerView) findViewById(R.id.recycler_view_team_list);
        searchListView = (XXRecyclerView) findViewById(R.id.rv_search_list);
        emptyView = findViewById(R.id.empty);
        ((TextView) emptyView.findViewById(R.id.text_empty)).setText("没有找到");
        searchListView.setVisibility(View.GONE);
        searchBar = (SearchBar) findViewById(R.id.sb_team);
        searchBar.setKeywordHint("输入社团名/学校名搜索");
    }

    private void setupListeners() {
        searchBar.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAdapter.setTeams(new ArrayList<Team>());
                searchAdapter.notifyDataSetChanged();
                searchListView.setVisibility(View.GONE);
                teamListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                searchCursor = null;
            }
        });
        searchBar.addKeywordWatcher(new SearchTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Drops any search still waiting, so only the text present 350 ms after the last
                // change is searched. For example, typing three letters 100 ms apart sends a
                // single request for all three.
                searchBar.removeCallbacks(searchRunnable);

                // Blank or whitespace-only text clears the search results and the cursor without
                // calling the presenter.
                if (s.toString().trim().length() != 0) {
                    if (searchRunnable == null) searchRunnable = new SearchRunnable();
                    searchRunnable.setKeyword(s.toString());
                    LogUtils.logDebug("RecommendTeamsActivity", "search team will begin in 350ms");
                    searchBar.postDelayed(searchRunnable, 350L);
                } else {
                    searchAdapter.setTeams(new ArrayList<Team>());
                    searchAdapter.notifyDataSetChanged();
                    searchCursor = null;
                }
            }
        });
    }

    private void initRecyclers() {
        // The presenter must exist before onCreate calls loadTeamsByType; it is detached in
        // onDestroy.
        presenter = new RecommendTeamsPresenterImpl(this);
        presenter.attachView(this);

        teamListView.setLayoutManager(new LinearLayoutManager(this));
        teamListView.setPullRefreshEnabled(true);
        teamListView.setLoadingMoreEnabled(true);
        teamListView.setLoadingListener(this);
        teamAdapter = new TeamListAdapter2(this);
        teamListView.setAdapter(teamAdapter);

        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setLoadingMoreEnabled(true);
        searchListView.setPullRefreshEnabled(false);
        searchListView.setLoadingListener(new XXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Loads the next page for whatever keyword is in the bar now, continuing from the
                // searchCursor set by the last onSearch.
                presenter.searchTeams(
                        searchBar.getKeyword(),
                        15,
                        searchCursor);
            }
        });
        searchAdapter = new TeamListAdapter2(this);
        searchListView.setAdapter(searchAdapter);

        setEmpty("没有推荐小组");
    }

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, RecommendTeamsActivity.class));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_team_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        initRecyclers();

        // The first request goes out with the empty cursor, so its reply is handled as page one.
        showProgress(true);
        presenter.loadTeamsByType(15, teamCursor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_team_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        // Retrying from the error page restarts from the first page.
        onRefresh();
    }

    @Override
    public void onGetRecommendTeams(TeamListResponse teamListResponse) {
        showProgress(false);

        // This is checked before the cursor is updated below, so it tells which request this reply
        // answers.
        if (TextUtils.isEmpty(teamCursor)) {
            teamListView.refreshComplete();
        } else {
            teamListView.resetLoadMore();
        }

        if (teamListResponse == null) {
            // A failed first page shows the error page; a failed later page only stops the
            // load-more footer.
            if (TextUtils.isEmpty(teamCursor)) showErrorPage();
        } else {
            if (CollectionUtils.isEmpty(teamListResponse.getTeams())) {
                // An empty reply stops paging; only on the first page is the empty page shown as
                // well.
                if (TextUtils.isEmpty(teamCursor)) showEmptyPage();
                teamListView.setLoadingMoreEnabled(false);
                teamListView.showNoMore();
            } else {
                if (TextUtils.isEmpty(teamCursor)) {
                    List<Team> teams = teamListResponse.getTeams();
                    // Page one gets an extra Team with custom type 1 at index 0, ahead of the real
                    // teams. With 15 teams from the server, the adapter then holds 16 items.
                    Team addTeam = new Team();
                    addTeam.setCustomType(1);
                    teams.add(0, addTeam);
                    teamAdapter.setTeams(teams);
                    teamAdapter.notifyDataSetChanged();
                } else {
                    int lastPosition = teamAdapter.getItemCount();
                    teamAdapter.appendTeams(teamListResponse.getTeams());
                    teamAdapter.notifyItemRangeInserted(lastPosition + 1,
                            teamListResponse.getTeams().size());
                }
                // The next cursor is the gret of the last team in this reply, not the reply's own
                // value that search uses.
                teamCursor = CollectionUtils.getLast(teamListResponse.getTeams()).getGret();
                if (teamListResponse.isTheend()) {
                    teamListView.setLoadingMoreEnabled(false);
                    teamListView.showNoMore();
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadTeamsByType(15, teamCursor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add && AuthGuard.checkLogin(this)) {
            CreateTeamActivity.launchMe(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // An earlier last page may have switched paging off, so it is turned back on before
        // reloading from the start.
        teamListView.setLoadingMoreEnabled(true);
        teamCursor = "";
        presenter.loadTeamsByType(15, teamCursor);
    }

    @Override
    public void onSearch(String keyword, TeamListResponse response) {
        searchListView.resetLoadMore();
        // A failed later page only stops the footer and an empty one stops paging. On the first
        // page either hides both lists and shows the empty view.
        boolean noTeams = response == null || CollectionUtils.isEmpty(response.getTeams());
        if (noTeams && searchCursor != null) {
            if (response != null) searchListView.setLoadingMoreEnabled(false);
        } else if (noTeams) {
            searchListView.setVisibility(View.GONE);
            teamListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            searchAdapter.setKeyword(keyword);
            if (searchCursor == null) {
                searchAdapter.setTeams(response.getTeams());
            } else {
                searchAdapter.appendTeams(response.getTeams());
            }
            searchAdapter.notifyDataSetChanged();

            searchListView.setVisibility(View.VISIBLE);
            teamListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            // Search pages continue from the gret on the response itself, and load more stays on
            // until a reply is marked as the end.
            searchCursor = response.getGret();
            searchListView.setLoadingMoreEnabled(!response.isTheend());
        }
    }

    /**
     * Runs on the main thread through the search bar's post queue. Each run starts a new search
     * from the first page, so it clears searchCursor before the request.
     */
    private class SearchRunnable implements Runnable {

        /**
         * Each keystroke overwrites this, so a pending run uses the newest text, untrimmed.
         */
        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(keyword)) {
                LogUtils.logDebug("RecommendTeamsActivity", "search team");
                searchCursor = null;
                presenter.searchTeams(keyword, 15, null);
            }
        }
    }
}
