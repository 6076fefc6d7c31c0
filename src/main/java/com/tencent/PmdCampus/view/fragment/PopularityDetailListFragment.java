/*
 * Shows a team's popularity breakdown as two paged lists in one fragment: a detail list that
 * follows a server cursor, and a weekly contribution ranking, with only one of them visible at a
 * time. onViewCreated builds the views and the presenter. getDataByNet then sends the request that
 * mSortType selects, and the presenter answers through onGetPopularityDetailList or
 * onGetContributionWeeklyRank. Each list keeps its own item count, empty flag and load-more state,
 * so switching with switchSortType keeps what each has loaded. The weekly list is first requested
 * on the first switch to it.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.ContributionWeeklyRankAdapter;
import com.tencent.PmdCampus.adapter.PopularityDetailAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.ContributionWeeklyRank;
import com.tencent.PmdCampus.model.ContributionWeeklyRankResponse;
import com.tencent.PmdCampus.model.PopularityDetailItem;
import com.tencent.PmdCampus.model.PopularityTypeDetailsResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.presenter.PopularityPresenter;
import com.tencent.PmdCampus.presenter.PopularityPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class PopularityDetailListFragment extends LoadingStateFragment
        implements XXRecyclerView.LoadingListener, PopularityPresenter.PopularityView {
    /**
     * Values for mSortType: 701 selects the detail list (list 1) and 702 the weekly ranking (list
     * 2). They pick the request in getDataByNet and the visible list in switchSortType.
     */
    public static final int SORT_TYPE_DETAIL = 701;
    public static final int SORT_TYPE_WEEKLY = 702;

    /**
     * Detail kinds a caller passes to getInstance; this class only forwards the chosen value to
     * the presenter as mDetailType.
     */
    public static final int DETAIL_TYPE_POST = 2000;
    public static final int DETAIL_TYPE_CHECKIN = 3000;
    public static final int DETAIL_TYPE_MEMBER = 4000;
    private static final String KEY_TEAM = "key_team";
    private static final String KEY_TYPE = "key_type";

    private int mDetailType;
    private Team mTeam;
    private int mSortType = SORT_TYPE_DETAIL;

    private XXRecyclerView mXRecyclerView1;
    private XXRecyclerView mXRecyclerView2;

    private PopularityDetailAdapter mAdapter1;
    private ContributionWeeklyRankAdapter mAdapter2;

    private PopularityPresenter mPopularityDetailListPresenter;
    /**
     * Count of detail items already added to list 1. Zero marks the next response as a first page,
     * which replaces the adapter contents instead of appending.
     */
    private int mStart1;
    /**
     * Cursor returned with each detail page and sent back with the next request; onRefresh resets
     * it to "".
     */
    private String mGret1;

    // for 本周排行
    private int mStart2;// first page is 0
    private String mGret2;

    /**
     * Keeps the weekly list from loading until the user first switches to it.
     */
    private boolean mFirstSwitch = true;
    /**
     * Set when a first page came back empty. If the list was hidden at that moment, switchSortType
     * uses the flag to show the empty item once the list is revealed.
     */
    private boolean mListEmpty1;
    private boolean mListEmpty2;

    /**
     * Packs the team and detail type into the arguments bundle, which initParams reads back in
     * onViewCreated.
     */
    public static PopularityDetailListFragment getInstance(Team team, int detailType) {
        PopularityDetailListFragment fragment = new PopularityDetailListFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TEAM, team);
        args.putInt(KEY_TYPE, detailType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs initParams and setupViews to have run, because it dereferences mTeam and the
     * presenter. The weekly request takes only team and type, with no cursor or offset.
     */
    private void getDataByNet() {
        switch (mSortType) {
            case SORT_TYPE_DETAIL:
                mPopularityDetailListPresenter
                        .getPopularityDetailList(mTeam.getTeamid(), mDetailType, mGret1);
                break;
            case SORT_TYPE_WEEKLY:
                mPopularityDetailListPresenter
                        .getContributionWeeklyRank(mTeam.getTeamid(), mDetailType);
                break;
        }
    }

    private void initParams() {
        Bundle bundle = getArguments();
        mDetailType = SafeExtras.safeGetIntOrZero(bundle, KEY_TYPE);
        mTeam = (Team) SafeExtras.safeGetParcelable(bundle, KEY_TEAM);
    }

    /**
     * Both lists load more when scrolled to the end and have pull-to-refresh turned off. List 1
     * starts visible and list 2 gone, which matches the default SORT_TYPE_DETAIL. Both report to
     * this fragment, so onLoadMore and onRefresh act on whichever list mSortType names.
     */
    private void setupViews(View rootView) {
        mXRecyclerView1 = (XXRecyclerView) rootView.findViewById(R.id.xrv_popularity_detail_list_1);
        mXRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView1.setLoadingMoreEnabled(true);
        mXRecyclerView1.setLoadingListener(this);
        mAdapter1 = new PopularityDetailAdapter(getContext());
        mXRecyclerView1.setAdapter(mAdapter1);
        mXRecyclerView1.setVisibility(View.VISIBLE);
        mXRecyclerView1.setPullRefreshEnabled(false);

        mXRecyclerView2 = (XXRecyclerView) rootView.findViewById(R.id.xrv_popularity_detail_list_2);
        mXRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView2.setLoadingMoreEnabled(true);
        mXRecyclerView2.setLoadingListener(this);
        mAdapter2 = new ContributionWeeklyRankAdapter(getContext());
        mXRecyclerView2.setAdapter(mAdapter2);
        mXRecyclerView2.setVisibility(View.GONE);
        mXRecyclerView2.setPullRefreshEnabled(false);

        // The presenter is attached here and detached in onDestroy; its results arrive in the two
        // onGet callbacks.
        mPopularityDetailListPresenter = new PopularityPresenterImpl();
        mPopularityDetailListPresenter.attachView(this);
    }

    /**
     * Replaces the adapter contents with a single item marked custom type 100 instead of real
     * rows, and turns off load-more so the empty list requests nothing further.
     */
    private void showEmpty1() {
        List<PopularityDetailItem> items = new ArrayList<>();
        PopularityDetailItem popularityDetail = new PopularityDetailItem();
        popularityDetail.setCustomType(100);
        items.add(popularityDetail);
        mAdapter1.clear();
        mAdapter1.addAll(items);
        mXRecyclerView1.setLoadingMoreEnabled(false);
    }

    /**
     * Same as showEmpty1 for the weekly list, using custom type 1000.
     */
    private void showEmpty2() {
        List<ContributionWeeklyRank> items = new ArrayList<>();
        ContributionWeeklyRank failedData = new ContributionWeeklyRank();
        failedData.setCustomType(1000);
        items.add(failedData);
        mAdapter2.clear();
        mAdapter2.addAll(items);
        mXRecyclerView2.setLoadingMoreEnabled(false);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_popularity_detail_list;
    }

    @Override
    protected void loadData() {
        // Shows the progress state, which each onGet callback clears as its first step.
        showProgress(true);
        getDataByNet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPopularityDetailListPresenter.detachView();
    }

    @Override
    public void onGetContributionWeeklyRank(ContributionWeeklyRankResponse response) {
        showProgress(false);
        // A zero count means a first page. In that case any refresh is finished and load-more is
        // turned back on, since an earlier empty result may have switched it off. Later pages only
        // reset the load-more footer.
        if (mStart2 == 0) {
            mXRecyclerView2.refreshComplete();
            mXRecyclerView2.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView2.resetLoadMore();
        }

        if (response == null || CollectionUtils.isEmpty(response.getRanks())) {
            if (mStart2 == 0) {
                // A hidden list gets no placeholder, and its flag is set.
                if (mXRecyclerView2.getVisibility() == View.VISIBLE) {
                    showEmpty2();
                }
                mListEmpty2 = true;
            } else {
                // An empty page after data ends load-more. Unlike list 1, the no-more footer here
                // depends only on the response being non-null.
                mXRecyclerView2.setLoadingMoreEnabled(false);
                mXRecyclerView2.setIsnomore(true);
                if (response != null) {
                    mXRecyclerView2.showNoMore();
                }
                mListEmpty2 = false;
            }
        } else {
            mListEmpty2 = false;
            List<ContributionWeeklyRank> list = response.getRanks();
            if (list != null) {
                // A first page replaces the contents; later pages append and notify only the new
                // range. Example: with mStart2 at 20 and 10 new ranks, the range starts at
                // position 21 and spans 10 items, and mStart2 becomes 30.
                if (mStart2 == 0) {
                    mAdapter2.clear();
                    mAdapter2.addAll(list);
                    mAdapter2.notifyDataSetChanged();
                } else {
                    mAdapter2.addAll(list);
                    mAdapter2.notifyItemRangeInserted(mStart2 + 1, list.size());
                }
                mStart2 += list.size();
            }
            // The no-more footer is shown after every non-empty weekly page; there is no end check
            // as in the detail list.
            mXRecyclerView2.showNoMore();
            showContentPage();
        }
    }

    @Override
    public void onGetPopularityDetailList(PopularityTypeDetailsResponse response) {
        showProgress(false);
        if (mStart1 == 0) {
            mXRecyclerView1.refreshComplete();
            mXRecyclerView1.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView1.resetLoadMore();
        }
        // A null response and an empty detail list take the same path here.
        if (response == null || CollectionUtils.isEmpty(response.getDetails())) {
            if (mStart1 == 0) {
                if (mXRecyclerView1.getVisibility() == View.VISIBLE) {
                    showEmpty1();
                }
                mListEmpty1 = true;
            } else {
                mXRecyclerView1.setLoadingMoreEnabled(false);
                mXRecyclerView1.setIsnomore(true);
                // The footer appears only when the server marks the end. A null response at this
                // point just stops load-more.
                if (response != null && response.isTheend()) {
                    mXRecyclerView1.showNoMore();
                }
                mListEmpty1 = false;
            }
        } else {
            mListEmpty1 = false;
            List<PopularityDetailItem> list = response.getDetails();
            if (list != null) {
                if (mStart1 == 0) {
                    mAdapter1.clear();
                    mAdapter1.addAll(list);
                    mAdapter1.notifyDataSetChanged();
                } else {
                    mAdapter1.addAll(list);
                    mAdapter1.notifyItemRangeInserted(mStart1 + 1, list.size());
                }
                // The cursor and the count advance only when details arrived, so an empty later
                // page leaves both unchanged.
                mGret1 = response.getGret();
                mStart1 += list.size();
            }
            // isTheend is also checked on a page with items, so the footer appears as soon as the
            // last page is appended.
            if (response.isTheend()) {
                mXRecyclerView1.showNoMore();
            }
            showContentPage();
        }
    }

    @Override
    public void onLoadMore() {
        getDataByNet();
    }

    @Override
    public void onRefresh() {
        // Only the active list's cursor and count are reset, so its next response counts as a
        // first page and replaces its contents. The hidden list keeps its state.
        switch (mSortType) {
            case SORT_TYPE_DETAIL:
                mGret1 = "";
                mStart1 = 0;
                break;
            case SORT_TYPE_WEEKLY:
                mGret2 = "";
                mStart2 = 0;
                break;
        }
        getDataByNet();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        setupViews(view);
    }

    @Override
    public void scrollToTop(boolean scrollFirst) {
        // With scrollFirst set, the active list reloads from its first page before it scrolls to
        // the top.
        if (scrollFirst) {
            onRefresh();
        }
        switch (mSortType) {
            case SORT_TYPE_DETAIL:
                mXRecyclerView1.scrollToPosition(0);
                break;
            case SORT_TYPE_WEEKLY:
                mXRecyclerView2.scrollToPosition(0);
                break;
        }
    }

    /**
     * The branch follows the current sort type; the requested value is only compared for equality.
     * Example, detail to weekly: list 2 is shown, with its empty item if its first page was empty,
     * and the weekly data loads only on the first such switch.
     */
    public void switchSortType(int sortType) {
        if (sortType == mSortType) {
            return;
        }

        if (mSortType == SORT_TYPE_DETAIL) {
            if (mListEmpty2) {
                showEmpty2();
            }
            mXRecyclerView1.setVisibility(View.GONE);
            mXRecyclerView2.setVisibility(View.VISIBLE);

            // mSortType has to change before loadData below, otherwise getDataByNet would send the
            // detail request again.
            mSortType = sortType;

            if (mFirstSwitch) {
                loadData();
                mFirstSwitch = false;
            }
        } else if (mSortType == SORT_TYPE_WEEKLY) {
            if (mListEmpty1) {
                showEmpty1();
            }
            mXRecyclerView1.setVisibility(View.VISIBLE);
            mXRecyclerView2.setVisibility(View.GONE);

            mSortType = sortType;
        }
    }
}
