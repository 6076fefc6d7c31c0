/*
 * Lists a team's milestone events vertically, paging by a server cursor, 10 per request. Once the
 * view is built, a TeamBigEventPresenter is attached and the fragment registers on the event bus.
 * loadData and onRefresh reset paging, and onLoadMore continues from the cursor. The presenter
 * answers through onGetBigEventList, which clears or extends the adapter and stores the cursor
 * from the response. Bus events either reload everything or remove one event locally.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BigEventAdapter;
import com.tencent.PmdCampus.busevent.payload.BigEventHolder;
import com.tencent.PmdCampus.busevent.payload.BigEventMessage;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.model.TeamBigEventListResponse;
import com.tencent.PmdCampus.presenter.TeamBigEventPresenter;
import com.tencent.PmdCampus.presenter.TeamBigEventPresenterImpl;

import java.util.List;

public class TeamEventFragment extends LoadingStateFragment implements XXRecyclerView.LoadingListener, TeamBigEventPresenter.TeamBigEventView {

    /**
     * Argument key that getInstance writes the team id under and initParams reads it back from.
     */
    private static final String KEY_TEAM_ID = "key_team_id";
    private static final int EACH_QUERY_NUM = 10;

    private XXRecyclerView mRecyclerView;
    private View mEmpty;
    private TeamBigEventPresenter mTeamEventPresenter;
    private BigEventAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private String mTeamId;

    // 上一次查询的位置
    private int mStart;
    /**
     * Cursor from the last response; empty requests the first page.
     */
    private String mGret;

    public static TeamEventFragment getInstance(String teamId) {
        TeamEventFragment fragment = new TeamEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEAM_ID, teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initParams();
        setupViews(v);
        // Unlike the other team fragments, this presenter takes no view in its constructor, so
        // attachView is its only link to this fragment.
        mTeamEventPresenter = new TeamBigEventPresenterImpl();
        mTeamEventPresenter.attachView(this);
        EventBus.getDefault().register(getSubscription(), this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_team_event;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTeamEventPresenter.detachView();
    }

    private void initParams() {
        Bundle bundle = getArguments();
        mTeamId = SafeExtras.safeGetString(bundle, KEY_TEAM_ID);
    }

    private void setupViews(View v) {
        ((TextView) v.findViewById(R.id.text_empty)).setText("没有大事记");
        mEmpty = v.findViewById(R.id.empty);
        mRecyclerView = (XXRecyclerView) v.findViewById(R.id.xrv_team_event);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // Empty text, so the end-of-list footer shows no message.
        mRecyclerView.setNoMoreLoadingText("");
        mAdapter = new BigEventAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        showProgress(true);
        mStart = 0;
        mGret = "";
        getDataByNet();
    }

    private void getDataByNet() {
        mTeamEventPresenter.loadBigEvents(mTeamId, EACH_QUERY_NUM, mGret);
    }

    @Override
    public void onGetBigEventList(TeamBigEventListResponse teamBigEventListResponse) {
        showProgress(false);

        // mStart is 0 only until a non-empty page arrives after a reset, so this branch finishes a
        // refresh and re-enables paging, while later pages only end the load-more state.
        if (mStart == 0) {
            mRecyclerView.refreshComplete();
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mRecyclerView.resetLoadMore();
        }

        // On a first page, an empty answer shows the empty view; on a later page it stops paging,
        // and the no-more footer appears only if the server flagged the end.
        if (teamBigEventListResponse == null || CollectionUtils.isEmpty(teamBigEventListResponse.getBigevents())) {
            if (mStart == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setLoadingMoreEnabled(false);
                mRecyclerView.setIsnomore(true);
                if (teamBigEventListResponse != null && teamBigEventListResponse.isTheend()) {
                    mRecyclerView.showNoMore();
                }
            }
        } else {
            List<BigEvent> bigEvents = teamBigEventListResponse.getBigevents();
            // Here mStart, not the cursor, decides between clearing the adapter and appending to
            // it.
            if (mStart == 0) {
                mAdapter.clear();
                mAdapter.addAll(bigEvents);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.addAll(bigEvents);
                // The range starts one past the old count, e.g. after 10 events the next 10 are
                // notified from position 11.
                mAdapter.notifyItemRangeInserted(mStart + 1, bigEvents.size());
            }
            // The next cursor is taken from the response itself rather than from the last event in
            // the list.
            mGret = teamBigEventListResponse.getGret();
            mStart += bigEvents.size();
            mEmpty.setVisibility(View.GONE);
            showContentPage();
        }

    }

    @Override
    public void onRefresh() {
        mStart = 0;
        mGret = "";
        getDataByNet();

    }

    @Override
    public void onLoadMore() {
        getDataByNet();
    }

    @Override
    public void dealRxEvent(Object event) {
        // BigEventHolder resets and reloads from the top. BigEventMessage removes one event
        // locally, and if the adapter is then empty the empty view is shown without a reload.
        if (event instanceof BigEventHolder) {
            scrollToTop(true);
        } else if(event instanceof BigEventMessage){
            mAdapter.removeEvent(((BigEventMessage)event).bigEvent);
            if(mAdapter.getItemCount() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void scrollToTop(boolean isNet) {
        if (isNet) {
            onRefresh();
        }
        mRecyclerView.scrollToPosition(0);
    }
}
