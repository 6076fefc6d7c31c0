/*
 * Shows teams in two paged lists inside one fragment, one for each sort order, with only one list
 * visible at a time. The list type set by getInstance decides which presenter query getDataByNet
 * sends. The presenter answers through the onQuery callbacks, which replace a list's rows on a
 * first page or append to them, then advance that list's row count and cursor. onRefresh rewinds
 * the visible list's count and cursor, and switchSortType swaps visibility and loads list 2 the
 * first time it is shown. setupViews must run before initParams, which configures the adapters
 * that setupViews creates.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TeamListAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.RecommendTeamListResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.presenter.RecommendTeamTypePresenter;
import com.tencent.PmdCampus.presenter.RecommendTeamTypePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class RecommendTeamsFragment extends LoadingStateFragment implements XXRecyclerView.LoadingListener,
        RecommendTeamTypePresenter.RecommendTeamTypeView {
    /**
     * Argument key that getInstance writes the list type under and initParams reads it back from.
     */
    private static final String BUNDLE_RECOMMEND_TEAMS_TYPE = "bundle_recommend_teams_type";
    //每次查询加载的数据量
    private static final int NUM_EACH_QUERY = 10;

    //推荐团队
    public static final int RECOMMEND_TEAMS_TYPE_RECOMMEND = 101;
    //同班团队
    public static final int RECOMMEND_TEAMS_TYPE_CLASS = 200;
    //兴趣团队
    public static final int RECOMMEND_TEAMS_TYPE_INTERESTED = 300;
    /**
     * Team type: like the class and interest types, it gets ranked rows and both sort orders in
     * getDataByNet and initParams.
     */
    public static final int RECOMMEND_TEAMS_TYPE_TEAM = 100;

    //以周为单位的排序方式
    public static final int RECOMMEND_TEAMS_SORT_TYPE_WEEKLY = 701;
    //综合排序
    public static final int RECOMMEND_TEAMS_SORT_TYPE_TOTAL = 702;

    /**
     * List 1 holds the weekly sort and also every recommend-type page; list 2 holds the total
     * sort. setupViews shows list 1 and hides list 2, and switchSortType swaps them.
     */
    private XXRecyclerView mXRecyclerView1;
    private XXRecyclerView mXRecyclerView2;

    /**
     * Created and attached in setupViews and detached in onDestroyView; its results arrive in the
     * onQuery callbacks below.
     */
    private RecommendTeamTypePresenter mRecommendTeamsPresenter;

    /**
     * Adapter 1 backs list 1 and adapter 2 backs list 2; initParams sets their rank and week modes
     * from the list type.
     */
    private TeamListAdapter mTeamListAdapter1;
    private TeamListAdapter mTeamListAdapter2;

    /**
     * mRecommendType comes from the arguments. mSortType starts as weekly and picks both the query
     * and the list that paging, refresh and scrolling act on.
     */
    private int mRecommendType;
    private int mSortType;

    /**
     * Rows placed in each adapter by responses so far, header rows included. Zero marks the next
     * response as a first page, which replaces the list instead of appending; onRefresh resets it
     * to zero.
     */
    private int mStart1;
    private int mStart2;
    /**
     * Paging cursor from the last non-empty response for each list, sent with the next query for
     * that list.
     */
    private String mGret1;
    private String mGret2;

    /**
     * Only the first switch from weekly to total sort loads list 2; later switches just change
     * visibility.
     */
    private boolean mFirstSwitch = true;
    /**
     * True when that list's first page came back empty, so the empty row can be restored on
     * switching back.
     */
    private boolean mListEmpty1;
    /**
     * Same flag for list 2, kept by onQueryRecommendTeamsTypeTotal.
     */
    private boolean mListEmpty2;

    /**
     * Sends the query for the current type and sort, always asking for NUM_EACH_QUERY rows. The
     * recommend type ignores the sort and pages list 1; ranked types use list 1's cursor for
     * weekly and list 2's for total. Example: type 200 with sort 702 calls queryTeamsTotal(200,
     * 10, mGret2). A type or sort outside these cases sends nothing.
     */
    private void getDataByNet() {
        switch (mRecommendType) {
            case RECOMMEND_TEAMS_TYPE_RECOMMEND:
                mRecommendTeamsPresenter.queryRecommendTeams(NUM_EACH_QUERY, mGret1);
                break;
            case RECOMMEND_TEAMS_TYPE_CLASS:
            case RECOMMEND_TEAMS_TYPE_INTERESTED:
            case RECOMMEND_TEAMS_TYPE_TEAM:
                switch (mSortType) {
                    case RECOMMEND_TEAMS_SORT_TYPE_WEEKLY:
                        mRecommendTeamsPresenter.queryTeamsByWeek(mRecommendType, NUM_EACH_QUERY, mGret1);
                        break;
                    case RECOMMEND_TEAMS_SORT_TYPE_TOTAL:
                        mRecommendTeamsPresenter.queryTeamsTotal(mRecommendType, NUM_EACH_QUERY, mGret2);
                        break;
                }
                break;
        }
    }

    /**
     * Builds the fragment with the list type in its arguments, where initParams finds it once the
     * view exists.
     */
    public static RecommendTeamsFragment getInstance(int recommendType) {
        RecommendTeamsFragment fragment = new RecommendTeamsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RECOMMEND_TEAMS_TYPE, recommendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires setupViews to have run, since it configures both adapters. Resets the sort to
     * weekly so list 1 is the active one, matching its initial visibility.
     */
    private void initParams() {
        mRecommendType = getArguments().getInt(BUNDLE_RECOMMEND_TEAMS_TYPE);
        mSortType = RECOMMEND_TEAMS_SORT_TYPE_WEEKLY;
        switch (mRecommendType) {
            // Recommend rows carry no rank.
            case RECOMMEND_TEAMS_TYPE_RECOMMEND:
                mTeamListAdapter1.setRankEnabled(false);
                mTeamListAdapter2.setRankEnabled(false);
                break;
            case RECOMMEND_TEAMS_TYPE_CLASS:
            case RECOMMEND_TEAMS_TYPE_INTERESTED:
            case RECOMMEND_TEAMS_TYPE_TEAM:
                mTeamListAdapter1.setRankEnabled(true);
                mTeamListAdapter2.setRankEnabled(true);
                // List 1 shows weekly figures and list 2 shows totals, matching the sort each list
                // serves.
                mTeamListAdapter1.setWeekMode(true);
                mTeamListAdapter2.setWeekMode(false);
                break;
        }
    }

    /**
     * Both lists page on scroll with this fragment as their shared listener, and pull-to-refresh
     * is off for both.
     */
    private void setupViews(View view) {
        mXRecyclerView1 = (XXRecyclerView) view.findViewById(R.id.xrv_recommend_team_list_1);
        mXRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView1.setLoadingMoreEnabled(true);
        mXRecyclerView1.setLoadingListener(this);
        mTeamListAdapter1 = new TeamListAdapter(getContext());
        mXRecyclerView1.setAdapter(mTeamListAdapter1);
        mXRecyclerView1.setVisibility(View.VISIBLE);
        mXRecyclerView1.setPullRefreshEnabled(false);

        mXRecyclerView2 = (XXRecyclerView) view.findViewById(R.id.xrv_recommend_team_list_2);
        mXRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView2.setLoadingMoreEnabled(true);
        mXRecyclerView2.setLoadingListener(this);
        mTeamListAdapter2 = new TeamListAdapter(getContext());
        mXRecyclerView2.setAdapter(mTeamListAdapter2);
        mXRecyclerView2.setVisibility(View.GONE);
        mXRecyclerView2.setPullRefreshEnabled(false);

        mRecommendTeamsPresenter = new RecommendTeamTypePresenterImpl();
        mRecommendTeamsPresenter.attachView(this);
    }

    /**
     * Replaces every row in adapter 1 with one Team of custom type 3, the row used for an empty
     * list, and turns off paging so no further page is requested. showEmpty2 does the same for
     * list 2.
     */
    private void showEmpty1() {
        List<Team> list = new ArrayList<>();
        Team team = new Team();
        team.setCustomType(3);
        list.add(team);
        mTeamListAdapter1.clear();
        mTeamListAdapter1.addAll(list);
        mXRecyclerView1.setLoadingMoreEnabled(false);
    }

    private void showEmpty2() {
        List<Team> list = new ArrayList<>();
        Team team = new Team();
        team.setCustomType(3);
        list.add(team);
        mTeamListAdapter2.clear();
        mTeamListAdapter2.addAll(list);
        mXRecyclerView2.setLoadingMoreEnabled(false);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_recommend_teams;
    }

    /**
     * Shows the progress indicator and requests the current sort's next page; each onQuery
     * callback hides the indicator again.
     */
    @Override
    protected void loadData() {
        showProgress(true);
        getDataByNet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecommendTeamsPresenter.detachView();
    }

    /**
     * Shared by both lists: mSortType, not the list that fired, decides which list's page is
     * requested, and switchSortType keeps it in step with the visible list.
     */
    @Override
    public void onLoadMore() {
        getDataByNet();
    }

    /**
     * Handles recommend-type pages for list 1. The response counts as empty when it is null or
     * when both of its team groups are empty.
     */
    @Override
    public void onQueryRecommendTeamsTypeRecommend(RecommendTeamListResponse response) {
        showProgress(false);
        //收到回应，即可关闭刷新动画
        if (mStart1 == 0) {
            mXRecyclerView1.refreshComplete();
            // Paging is turned back on here because showEmpty1 or an empty later page may have
            // turned it off.
            mXRecyclerView1.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView1.resetLoadMore();
        }
        if (response == null || (CollectionUtils.isEmpty(response.getSame_place_teams())
                && CollectionUtils.isEmpty(response.getCarefully_selected_teams()))) {
            //没有加载到新的信息
            //第0页
            if (mStart1 == 0){
                //列表可见时显示空页面
                if (mXRecyclerView1.getVisibility() == View.VISIBLE)
                    showEmpty1();
            } else {
                //此处应该解除onLoadMore事件，因为没有更多信息了
                mXRecyclerView1.setLoadingMoreEnabled(false);
                // An empty later page ends paging for list 1, and the no-more footer appears only
                // when the response also says it is the end.
                mXRecyclerView1.setIsnomore(true);
                //加载到了最后一页
                if (response != null && response.isTheend())
                    mXRecyclerView1.showNoMore();
            }
        } else {
            //正常获得数据
            List<Team> list = new ArrayList<>();
            // A first page is built as a header row of custom type 1 followed by the selected
            // teams, then a header row of custom type 2 followed by the same-place teams, each
            // group only when it is non-empty. Example: 2 selected and 3 same-place teams give 7
            // rows, so mStart1 becomes 7.
            if (response.getSame_place_teams() != null) {
                if (mStart1 == 0) {
                    if (!CollectionUtils.isEmpty(response.getCarefully_selected_teams())) {
                        Team headerBetter = new Team();
                        headerBetter.setCustomType(1);
                        headerBetter.setName("小猿精选");
                        list.add(headerBetter);
                        list.addAll(response.getCarefully_selected_teams());
                    }
                    if (!CollectionUtils.isEmpty(response.getSame_place_teams())) {
                        Team headerPlace = new Team();
                        headerPlace.setCustomType(2);
                        headerPlace.setName("本地同学都在这");
                        list.add(headerPlace);
                        list.addAll(response.getSame_place_teams());
                    }
                    mTeamListAdapter1.clear();
                    mTeamListAdapter1.addAll(list);
                    mTeamListAdapter1.notifyDataSetChanged();
                } else {
                    // Later pages append only same-place teams.
                    if (!CollectionUtils.isEmpty(response.getSame_place_teams())) {
                        list.addAll(response.getSame_place_teams());
                    }
                    mTeamListAdapter1.addAll(list);
                    // Insertion is notified from mStart1 + 1; with 7 rows loaded and 10 new ones,
                    // positions 8 to 17 are notified.
                    mTeamListAdapter1.notifyItemRangeInserted(mStart1 + 1, list.size());
                }
                // The cursor and count advance only when rows were taken from the response;
                // mStart1 counts header rows too.
                mGret1 = response.getGret();
                mStart1 += list.size();
            }
            //已到末尾，显示没有更多
            if (response.isTheend())
                mXRecyclerView1.showNoMore();
            // Switches to the content page once rows have arrived.
            showContentPage();
        }
    }

    /**
     * Handles total-sort pages for list 2, the same way the weekly callback handles list 1.
     */
    @Override
    public void onQueryRecommendTeamsTypeTotal(TeamListResponse response) {
        showProgress(false);
        //收到回应，即可关闭刷新动画
        if (mStart2 == 0) {
            mXRecyclerView2.refreshComplete();
            mXRecyclerView2.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView2.resetLoadMore();
        }
        if (response == null || CollectionUtils.isEmpty(response.getTeams())) {
            //没有加载到新的信息
            //第0页
            if (mStart2 == 0){
                //列表可见时显示空页面
                if (mXRecyclerView2.getVisibility() == View.VISIBLE) {
                    showEmpty2();
                }
                // Recorded even when list 2 is hidden, so switchSortType can show the placeholder
                // once list 2 becomes visible.
                mListEmpty2 = true;
            } else {
                //此处应该解除onLoadMore事件，因为没有更多信息了
                mXRecyclerView2.setLoadingMoreEnabled(false);
                mXRecyclerView2.setIsnomore(true);
                //加载到了最后一页
                if (response != null && response.isTheend())
                    mXRecyclerView2.showNoMore();
                mListEmpty2 = false;
            }
        } else {
            //正常获得数据
            mListEmpty2 = false;
            List<Team> list = response.getTeams();
            if (list != null) {
                if (mStart2 == 0) {
                    mTeamListAdapter2.clear();
                    mTeamListAdapter2.addAll(list);
                    mTeamListAdapter2.notifyDataSetChanged();
                } else {
                    mTeamListAdapter2.addAll(list);
                    // Positions follow the same rule as list 1: with 10 rows loaded and 10 new
                    // ones, positions 11 to 20 are notified.
                    mTeamListAdapter2.notifyItemRangeInserted(mStart2 + 1, list.size());
                }
                mGret2 = response.getGret();
                // mStart2 grows by the rows just added, so any later response appends.
                mStart2 += list.size();
            }
            //已到末尾，显示没有更多
            if (response.isTheend())
                mXRecyclerView2.showNoMore();
            showContentPage();
        }
    }

    /**
     * Handles weekly-sort pages of ranked team types for list 1.
     */
    @Override
    public void onQueryRecommendTeamsTypeWeekly(TeamListResponse response) {
        showProgress(false);
        //收到回应，即可关闭刷新动画
        if (mStart1 == 0) {
            mXRecyclerView1.refreshComplete();
            mXRecyclerView1.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView1.resetLoadMore();
        }
        // On an empty first page, the placeholder is shown only if list 1 is visible, and
        // mListEmpty1 is set so it can be shown later. An empty later page stops paging and clears the
        // flag.
        if (response == null || CollectionUtils.isEmpty(response.getTeams())) {
            //没有加载到新的信息
            //第0页
            if (mStart1 == 0){
                //列表可见时显示空页面
                if (mXRecyclerView1.getVisibility() == View.VISIBLE) {
                    showEmpty1();
                }
                mListEmpty1 = true;
            } else {
                //此处应该解除onLoadMore事件，因为没有更多信息了
                mXRecyclerView1.setLoadingMoreEnabled(false);
                mXRecyclerView1.setIsnomore(true);
                //加载到了最后一页
                if (response != null && response.isTheend())
                    mXRecyclerView1.showNoMore();
                mListEmpty1 = false;
            }
        } else {
            //正常获得数据
            mListEmpty1 = false;
            List<Team> list = response.getTeams();
            if (list != null) {
                if (mStart1 == 0) {
                    // A first page, including one after onRefresh, replaces all rows, the empty
                    // placeholder included.
                    mTeamListAdapter1.clear();
                    mTeamListAdapter1.addAll(list);
                    mTeamListAdapter1.notifyDataSetChanged();
                } else {
                    mTeamListAdapter1.addAll(list);
                    mTeamListAdapter1.notifyItemRangeInserted(mStart1 + 1, list.size());
                }
                mGret1 = response.getGret();
                mStart1 += list.size();
            }
            //已到末尾，显示没有更多
            if (response.isTheend())
                mXRecyclerView1.showNoMore();
            showContentPage();
        }
    }

    /**
     * Rewinds only the active sort's count and cursor, then requests again, so the next response
     * is a first page that replaces that list. The other list keeps its rows.
     */
    @Override
    public void onRefresh() {
        switch (mSortType) {
            case RECOMMEND_TEAMS_SORT_TYPE_WEEKLY:
                mGret1 = "";
                mStart1 = 0;
                break;
            case RECOMMEND_TEAMS_SORT_TYPE_TOTAL:
                mGret2 = "";
                mStart2 = 0;
                break;
        }
        getDataByNet();
    }

    /**
     * setupViews creates the adapters that initParams then configures, so this order is required.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        initParams();
    }

    /**
     * Refreshes first when asked, then scrolls the list that the current sort uses back to its
     * first row.
     */
    @Override
    public void scrollToTop(boolean doRefresh) {
        if (doRefresh)
            onRefresh();
        switch (mSortType) {
            case RECOMMEND_TEAMS_SORT_TYPE_WEEKLY:
                mXRecyclerView1.scrollToPosition(0);
                break;
            case RECOMMEND_TEAMS_SORT_TYPE_TOTAL:
                mXRecyclerView2.scrollToPosition(0);
                break;
        }
    }

    /**
     * Does nothing when the sort is already active. The callbacks draw the empty placeholder only
     * for a visible list, so the list being shown gets it here if its first page came back empty.
     * List 2 is loaded only on the first switch to it.
     */
    public void switchSortType(int type) {
        if (type != mSortType) {
            if (mSortType == RECOMMEND_TEAMS_SORT_TYPE_WEEKLY){
                if (mListEmpty2) {
                    showEmpty2();
                }
                mXRecyclerView1.setVisibility(View.GONE);
                mXRecyclerView2.setVisibility(View.VISIBLE);
                // mSortType must be set before loadData so that getDataByNet sends the total-sort
                // query.
                mSortType = type;
                if (mFirstSwitch) {
                    loadData();
                    mFirstSwitch = false;
                }
            }
            else if (mSortType == RECOMMEND_TEAMS_SORT_TYPE_TOTAL){
                if (mListEmpty1)
                    showEmpty1();
                mXRecyclerView1.setVisibility(View.VISIBLE);
                mXRecyclerView2.setVisibility(View.GONE);
                mSortType = type;
            }
        }
    }
}
