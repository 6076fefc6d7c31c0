/*
 * Searches teams by keyword, with debounced typing and cursor paging. TeamSearchBox owns the field
 * and clear button: typing schedules the one SearchTeamTask 350 ms later on the box's root view,
 * and Enter schedules it immediately. The task resets nextGret and asks the presenter for the
 * first 15 teams. Replies reach onSearch, which treats nextGret == null as a first page (replace,
 * or show the empty view) and otherwise appends, then stores the reply's gret as the cursor for
 * onLoadMore. The toolbar is hidden, the field gets focus and the keyboard on start, and clearing
 * finishes the activity.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SearchTextWatcher;
import com.tencent.PmdCampus.adapter.TeamListAdapter2;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenter;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenterImpl;

import java.util.ArrayList;

/**
 * 搜索社团列表
 */

public class SearchTeamActivity extends LoadingActivity implements RecommendTeamsPresenter.RecommendTeamsView {

    /**
     * Tag for the debug logs written when searches are scheduled and run.
     */
    private static final String TAG = SearchTeamActivity.class.getSimpleName();
    private RecommendTeamsPresenter presenter;
    private XXRecyclerView teamList;
    private TeamListAdapter2 teamAdapter;
    private TeamSearchBox searchBox;
    /**
     * One runnable made lazily and reused, so removeCallbacks with it cancels the pending search
     * and at most one is queued.
     */
    private SearchTeamTask searchTask;
    /**
     * Null means the next reply is handled as a first page.
     */
    private String nextGret; // 当前最后一个社团的gret, 用于加载更多.
    private View emptyView; // 空布局，没有匹配的社团.

    /**
     * Binds the list and the search box; load-more continues the current keyword from nextGret in
     * pages of 15.
     */
    private void isActivityShowing() {
        teamList = (XXRecyclerView) findViewById(R.id.rv_search_list);
        teamList.setLayoutManager(new LinearLayoutManager(this));
        teamList.setLoadingMoreEnabled(true);
        teamList.setPullRefreshEnabled(false);
        teamList.setLoadingListener(new XXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.searchTeams(searchBox.getKeyword(), 15, nextGret);
            }
        });
        teamAdapter = new TeamListAdapter2(this);
        teamList.setAdapter(teamAdapter);
        View searchBoxView = findViewById(R.id.rv_search_box);
        searchBox = new TeamSearchBox(searchBoxView);
        searchBox.bindListeners();
        emptyView = findViewById(R.id.empty);
    }

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, SearchTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_search_team;
    }

    /**
     * The toolbar is hidden and the views bound before the presenter is created and attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        isActivityShowing();
        presenter = new RecommendTeamsPresenterImpl(this);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued search before the presenter is detached.
        searchBox.rootView.removeCallbacks(searchTask);
        presenter.detachView();
    }

    @Override
    public void onGetRecommendTeams(TeamListResponse response) {

    }

    @Override
    public void onSearch(String keyword, TeamListResponse response) {
        // Ends the load-more footer first. Example: a first reply with 15 teams and gret G
        // replaces the rows, sets nextGret to G and enables load-more unless isTheend; the
        // load-more reply for G is appended.
        teamList.resetLoadMore();
        // A null or empty response shows the empty view and hides the list only when it answers
        // the first page.
        if (response == null || CollectionUtils.isEmpty(response.getTeams())) {
            if (nextGret == null) {
                emptyView.setVisibility(View.VISIBLE);
                teamList.setVisibility(View.GONE);
            }
        } else {
            teamAdapter.setKeyword(keyword);
            if (nextGret == null) {
                teamAdapter.setTeams(response.getTeams());
            } else {
                teamAdapter.appendTeams(response.getTeams());
            }
            teamAdapter.notifyDataSetChanged();
            nextGret = response.getGret();
            teamList.setLoadingMoreEnabled(!response.isTheend());
            emptyView.setVisibility(View.GONE);
            teamList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // Focuses the field and brings up the keyboard each time the activity starts.
        super.onStart();
        searchBox.keywordEdit.requestFocus();
        searchBox.focusAndShowKeyboard();
    }

    /**
     * Wraps the search box views; the constructor shows the searching layout and hides the init
     * layout right away.
     */
    private class TeamSearchBox extends SearchTextWatcher implements View.OnClickListener {
        View rootView;

        RelativeLayout initLayout;
        RelativeLayout searchingLayout;

        EditText keywordEdit;
        TextView clearButton;

        TeamSearchBox(View root) {
            rootView = root;

            initLayout = (RelativeLayout) root.findViewById(R.id.rl_search_init);
            searchingLayout = (RelativeLayout) root.findViewById(R.id.rl_searching);

            keywordEdit = (EditText) root.findViewById(R.id.et_nick);
            keywordEdit.setHint("输入社团名/学校名搜索");
            clearButton = (TextView) root.findViewById(R.id.ib_clear);

            initLayout.setVisibility(View.GONE);
            searchingLayout.setVisibility(View.VISIBLE);
        }

        /**
         * The keyboard request is posted 200 ms after focus is requested.
         */
        private void focusAndShowKeyboard() {
            keywordEdit.setFocusable(true);
            keywordEdit.setFocusableInTouchMode(true);
            keywordEdit.requestFocus();

            keywordEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (keywordEdit != null) {
                        InputMethodManager inputManager = (InputMethodManager) keywordEdit.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(keywordEdit, 0);
                    }
                }
            }, 200);

        }

        private void hideKeyboard() {
            InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        }

        private String getKeyword() {
            return keywordEdit.getText().toString();
        }

        /**
         * Must run after construction; the activity calls it while binding views.
         */
        void bindListeners() {
            keywordEdit.addTextChangedListener(this);
            initLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initLayout.setVisibility(View.GONE);
                    searchingLayout.setVisibility(View.VISIBLE);
                    keywordEdit.requestFocus();
                    focusAndShowKeyboard();
                }
            });
            clearButton.setOnClickListener(this);
            keywordEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter, on key release, cancels any queued search and posts one with no
                    // delay, consuming the key. An empty keyword shows the empty view and lets the
                    // key through.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        String keyword = keywordEdit.getText().toString().trim();
                        if (keyword.length() > 0) {
                            if (searchTask == null) {
                                searchTask = new SearchTeamTask();
                            }
                            searchTask.setKeyword(keyword);
                            LogUtils.logDebug(TAG, "search team immediately");
                            rootView.removeCallbacks(searchTask);
                            rootView.postDelayed(searchTask, 0);
                            return true;
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            teamList.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Each edit cancels the queued search and reschedules it 350 ms later; emptiness is judged
         * on the trimmed text, but the task gets the raw text. Empty input clears the rows and
         * resets the cursor, so the next reply is a first page.
         */
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            rootView.removeCallbacks(searchTask);
            String keyword = s.toString().trim();
            if (keyword.length() != 0) {
                if (searchTask == null) {
                    searchTask = new SearchTeamTask();
                }
                searchTask.setKeyword(s.toString());
                LogUtils.logDebug(TAG, "search team will begin in 350ms");
                rootView.postDelayed(searchTask, 350);
            } else {
                teamAdapter.setTeams(new ArrayList());
                teamAdapter.notifyDataSetChanged();
                nextGret = null;
            }
        }

        @Override
        public void onClick(View v) {
            // Clear empties the list and cursor, sets the text to null, which also runs the empty
            // branch of afterTextChanged, hides the keyboard, then finishes the activity.
            switch (v.getId()) {
                case R.id.ib_clear:
                    teamAdapter.setTeams(new ArrayList());
                    teamAdapter.notifyDataSetChanged();
                    teamList.setVisibility(View.GONE);
                    nextGret = null;
                    keywordEdit.setText(null);
                    hideKeyboard();
                    initLayout.setVisibility(View.VISIBLE);
                    searchingLayout.setVisibility(View.GONE);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Skips an empty keyword; otherwise it resets nextGret so onSearch treats the reply as a first
     * page, and requests 15 teams with no cursor.
     */
    private class SearchTeamTask implements Runnable {
        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(keyword)) {
                LogUtils.logDebug(TAG, "search team");
                nextGret = null;
                presenter.searchTeams(keyword, 15, null);
            }
        }
    }

}
