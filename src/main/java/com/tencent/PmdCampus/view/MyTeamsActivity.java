/*
 * Lists the current user's teams in three titled sections and, when there are none, shows
 * recommended teams instead. onCreate finds the views, then creates both presenters and the
 * adapters, and only then starts loading, because the load callbacks write to these objects.
 * onGetMyTeams flattens the response into one list with title rows, or shows the empty page and
 * asks RecommendTeamsPresenter for suggestions, which onGetRecommendTeams shows or hides.
 * Pull-to-refresh, error retry and any PayloadMarker event on the bus all reload the teams; the
 * bus listener lives in subscriptions until onDestroy.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxEventCenter;
import com.tencent.PmdCampus.adapter.DynamicRecommendAdapter;
import com.tencent.PmdCampus.adapter.TeamAdapter;
import com.tencent.PmdCampus.busevent.payload.PayloadMarker;
import com.tencent.PmdCampus.comm.utils.CollectionHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.HorizentalRecyclerView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.MyTeamsResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.presenter.MyTeamsPresenter;
import com.tencent.PmdCampus.presenter.MyTeamsPresenterImpl;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenter;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class MyTeamsActivity extends LoadingActivity implements XXRecyclerView.LoadingListener,
        MyTeamsPresenter.MyTeamsView, RecommendTeamsPresenter.RecommendTeamsView {

    private MyTeamsPresenter teamsPresenter;
    private XXRecyclerView recyclerView;
    private TeamAdapter teamsAdapter;

    private RecommendTeamsPresenter recommendPresenter;
    private DynamicRecommendAdapter recommendAdapter;
    private RelativeLayout recommendContainer;
    private TextView moreButton;
    private HorizentalRecyclerView recommendList;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Only looks up views; isActivityShowing needs them to be set before it runs.
     */
    private void ensureToolbar() {
        recyclerView = (XXRecyclerView) findViewById(R.id.recycler_view_team_list);
        recommendContainer = (RelativeLayout) findViewById(R.id.rl_recommend_teams);
        moreButton = (TextView) findViewById(R.id.tv_more);
        recommendList = (HorizentalRecyclerView) findViewById(R.id.may_know_groups);
    }

    /**
     * Creates both presenters, configures the list without load-more, and sends both the more
     * button and the options menu item to the recommendation screen.
     */
    private void isActivityShowing() {
        teamsPresenter = new MyTeamsPresenterImpl(this);
        teamsPresenter.attachView(this);
        recommendPresenter = new RecommendTeamsPresenterImpl(this);
        recommendPresenter.attachView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);

        teamsAdapter = new TeamAdapter(this);
        recyclerView.setAdapter(teamsAdapter);

        recommendAdapter = new DynamicRecommendAdapter(this);
        recommendList.setAdapter(recommendAdapter);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendTeamsActivityV2.launchMe(MyTeamsActivity.this);
            }
        });
    }

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, MyTeamsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_my_teams;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.activity_my_teams_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureToolbar();
        // Must follow ensureToolbar, since it uses the found views, and precede loadMyTeams, since
        // it creates teamsPresenter.
        isActivityShowing();
        showProgress(true);
        teamsPresenter.loadMyTeams();
        // Any PayloadMarker event reloads the whole team list; the registration is released in
        // onDestroy.
        RxEventCenter.getInstance().register(subscriptions, new RxEventCenter.RxEventListener() {
            @Override
            public void dealRxEvent(Object o) {
                if (o instanceof PayloadMarker) {
                    onRefresh();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activitiy_my_teams, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teamsPresenter.detachView();
        recommendPresenter.detachView();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        onRefresh();
    }

    @Override
    public void onGetMyTeams(MyTeamsResponse response) {
        showProgress(false);
        // Ends the refresh animation for every outcome, including null and empty responses.
        recyclerView.refreshComplete();
        if (null == response) {
            showErrorPage();
        } else {
            // The empty page is shown only when all three sections are empty, and only then are
            // recommendations requested.
            if (CollectionHelper.isEmpty(response.getTeams_as_manager()) &&
                    CollectionHelper.isEmpty(response.getTeams_as_member()) &&
                    CollectionHelper.isEmpty(response.getTeams_as_follow())) {
                showEmptyPage();
                recommendPresenter.loadRecommendTeams();
            } else {
                showContentPage();
                List<Team> teams = new ArrayList<>();

                // Each non-empty section gets a title row with custom type 2 before its teams, in
                // the order managed, joined, followed. For example, 1 managed and 2 followed teams
                // give 5 rows: title, team, title, team, team.
                if (!CollectionHelper.isEmpty(response.getTeams_as_manager())) {
                    Team managerTitle = new Team();
                    managerTitle.setCustomType(2);
                    managerTitle.setName("\u6211\u7ba1\u7406\u7684");
                    teams.add(managerTitle);
                    teams.addAll(response.getTeams_as_manager());
                }

                if (!CollectionHelper.isEmpty(response.getTeams_as_member())) {
                    Team memberTitle = new Team();
                    memberTitle.setCustomType(2);
                    memberTitle.setName("\u6211\u52a0\u5165\u7684");
                    teams.add(memberTitle);
                    teams.addAll(response.getTeams_as_member());
                }

                if (!CollectionHelper.isEmpty(response.getTeams_as_follow())) {
                    Team followTitle = new Team();
                    followTitle.setCustomType(2);
                    followTitle.setName("\u6211\u5173\u6ce8\u7684");
                    teams.add(followTitle);
                    teams.addAll(response.getTeams_as_follow());
                }

                teamsAdapter.setTeams(teams);
                teamsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetRecommendTeams(TeamListResponse response) {
        // A failed or empty recommendation result hides the whole recommendation block.
        if (null == response || CollectionHelper.isEmpty(response.getTeams())) {
            recommendContainer.setVisibility(View.GONE);
        } else {
            recommendContainer.setVisibility(View.VISIBLE);
            recommendAdapter.setTeams(response.getTeams());
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // do nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the recommendation screen but still returns the base class's result for the item.
        if (item.getItemId() == R.id.menu_find_teams) {
            RecommendTeamsActivityV2.launchMe(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        teamsPresenter.loadMyTeams();
    }

    @Override
    public void onSearch(String keyword, TeamListResponse response) {
        // do nothing
    }
}
