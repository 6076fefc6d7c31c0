/*
 * Shows a pull-to-refresh list of feeds with a school announcement header and an end-of-list
 * footer. A ViewFlipper switches between the list (child 0), a pending state (1), empty (2) and
 * error (3). feedType, read from the arguments, decides which request loadFeeds sends. Replies
 * come through onLoadData and go to onFeedsLoaded or onShowsLoaded, which follow the same paging
 * rule: a null cursor (lastFeed or lastShow) replaces the adapter contents, otherwise the items
 * are appended. Pulling down clears the cursors, and pulling up continues until theend equals 1.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.Feed;
import com.tencent.PmdCampus.module.base.net.proto.QueryFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMyFeedRsp;
import com.tencent.PmdCampus.module.base.net.proto.QuerySchoolAnnounceRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryShowRsp;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.ShowFeed;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.common.activity.AnnouncementActivity;
import com.tencent.PmdCampus.view.common.widget.AnnouncementView;
import com.tencent.PmdCampus.view.order.adapter.OrderFeedAdapter;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.pulltorefresh.ILoadingLayout;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.uaf.async.AsyncResult;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class FeedListFragment extends BaseFragment implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private ViewFlipper mFlipper;
    private PullToRefreshListView mPullToRefreshListView;
    private OrderFeedAdapter feedAdapter;
    /**
     * Paging cursors for feed and show requests. Only replies from the server move them forward.
     */
    private Feed lastFeed;
    private Show lastShow;
    /**
     * True once a reply reports theend as 1. Pull-up then stops sending requests.
     */
    private boolean mIsEnd;
    private String announcementText;
    private AnnouncementView announcementView;
    /**
     * Stays 0 when there are no arguments. When arguments exist but lack the key, it becomes 2.
     */
    private int feedType = 0;
    private View mFooterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //parse arguments
        final Bundle args = getArguments();
        if (args != null) {
            feedType = args.getInt("arg_feed_type", 2);
        }

        View view = inflater.inflate(R.layout.igame_common_index_fragment_feeds, container, false);
        initViews(view);
        initData();
        return view;
    }

    private void initViews(View view) {
        mFlipper = (ViewFlipper) view.findViewById(R.id.container);
        EmptyPageHolder holder = new EmptyPageHolder(view);
        holder.setButtonText("我来发布第一条");
        holder.setOnClickListener(new FeedTagClickListener(this));
        // Types 3 and 4 hide the publish button and show a neutral empty message instead.
        if (feedType == 3 || feedType == 4) {
            holder.setButtonVisible(false);
            holder.setMessage("这里空空如也~");
        }

        view.findViewById(R.id.empty).setOnClickListener(this);
        view.findViewById(R.id.error).setOnClickListener(this);
        feedAdapter = new OrderFeedAdapter(getContext());
        feedAdapter.setActivity(getActivity());

        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_list);
        addAnnouncementHeader();
        setupFooterView();
        configureRefresh();
    }

    private void initData() {
        mFlipper.setDisplayedChild(1);
        // Only type 0 also publishes a pending draft and clears notifications before the first
        // load.
        if (feedType == 0) {
            UserSession.publishDraftFeed(getContext(), this);
            UserSession.clearNotifications(getContext(), this);
        }
        loadFeeds();
    }

    @Override
    public boolean canPop() {
        // Tapping the tab again scrolls to the top and reloads from the first page, then defers to
        // the base class.
        if (mPullToRefreshListView != null) {
            //noinspection unchecked
            ListView listView = mPullToRefreshListView.getRefreshableView();
            listView.smoothScrollToPosition(0);
            onPullDownToRefresh(null);
        }
        return super.canPop();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Both cursors are cleared so the next reply is treated as a first page and replaces the
        // list.
        lastFeed = null;
        lastShow = null;
        loadFeeds();
    }

    private void loadFeeds() {
        switch (feedType) {
            case 0:
                UserSession.publishFeed(getContext(), this, lastFeed);
                break;
            case 1:
                School school = UserInfoPrefs.getSimpleUserInfo(getContext()).getSchool();
                // A missing school, or a non-positive school id, falls back to 0, the same value
                // type 2 always sends.
                if (school == null || school.getId() <= 0) {
                    UserSession.sendShow(getContext(), lastShow, 0, this);
                } else {
                    UserSession.sendShow(getContext(), lastShow, school.getId(), this);
                }
                break;
            case 2:
                UserSession.sendShow(getContext(), lastShow, 0, this);
                break;
            case 3:
                String uid = UserSession.getInstance(getContext()).getEncodeUid();
                // Types 3 and 4 ask for the user given in the arguments, or the current user when
                // none is given. They differ only in the final argument, 0 or 1.
                String reqUid = getArguments().getString("arg_user_euid", uid);
                UserSession.sendFeedComment(getContext(), this, reqUid, lastFeed, 0);
                break;
            case 4:
                String euid = UserSession.getInstance(getContext()).getEncodeUid();
                String id = getArguments().getString("arg_user_euid", euid);
                UserSession.sendFeedComment(getContext(), this, id, lastFeed, 1);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // At the end of the list no request is sent, but the refresh is still completed so the
        // pull-up indicator closes.
        if (!mIsEnd) {
            loadFeeds();
        } else {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.announcement: {
                //点击动态校园公告
                StatUtils.trackEvent(getContext(), "campus_index_click_notice");
                Intent intent = new Intent(getContext(), AnnouncementActivity.class);
                // Passes the last announcement text received, which may still be null if none has
                // arrived yet.
                intent.putExtra("announcement_from_feeds", announcementText);
                startActivity(intent);
                break;
            }
            case R.id.error:
            case R.id.empty:
                // Retry from the empty or error page: shows child 1 and reloads from the first
                // page.
                mFlipper.setDisplayedChild(1);
                onPullDownToRefresh(null);
                break;
        }
    }

    @Override
    public void onLoadData(ServerResponse response) {
        super.onLoadData(response);

        // Replies that arrive after detaching are dropped, because the handlers below use the
        // activity for preferences.
        if (getActivity() == null) {
            return;
        }

        switch (response.getRequestCode()) {
            case 773:
                onShowsLoaded(response);
                break;
            case 251:
                // A reply whose data has an unexpected type is logged and ignored rather than
                // crashing.
                try {
                    QueryMyFeedRsp rsp = (QueryMyFeedRsp) response.getData();
                    onFeedsLoaded(rsp.feeds, rsp.theend, response.isFromServer());
                } catch (ClassCastException e) {
                    Logger.e(e);
                }
                break;
            case 247:
                try {
                    QueryFeedRsp rsp = (QueryFeedRsp) response.getData();
                    onFeedsLoaded(rsp.feeds, rsp.theend, response.isFromServer());
                } catch (ClassCastException e) {
                    Logger.e(e);
                }
                break;
            case 249:
                onSchoolAnnounce(response);
                break;
        }
    }

    private void onSchoolAnnounce(ServerResponse response) {
        QuerySchoolAnnounceRsp rsp = (QuerySchoolAnnounceRsp) response.getData();
        // Only the first content entry is used. With no entries, the previous text is shown again.
        if (rsp != null && !CollectionUtils.isEmpty(rsp.content)) {
            announcementText = rsp.content.get(0).text;
        }
        announcementView.setMessage(announcementText);
    }

    private void onShowsLoaded(ServerResponse response) {
        // 更新更新时间
        long now = System.currentTimeMillis();
        // Stores the refresh time in the activity preferences, where configureRefresh reads it
        // when the view is next built.
        getActivity().getPreferences(Context.MODE_PRIVATE).edit().putLong("feed_last_update_time", now).apply();
        String updateTime = DateUtils.formatDateTime(getContext(), now, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(updateTime);

        mPullToRefreshListView.onRefreshComplete();
        QueryShowRsp rsp = (QueryShowRsp) response.getData();
        List<Show> showList = rsp.shows;
        // Anything other than 1 counts as more pages remaining.
        mIsEnd = NumberUtils.toIntOrZero(rsp.theend) == 1;
        if (!CollectionUtils.isEmpty(showList)) {
            // First page: the old rows are cleared and the footer is hidden again, since a refresh
            // may have followed an end-of-list.
            if (lastShow == null) {
                feedAdapter.clear();
                feedAdapter.addAll(convertShowsToFeeds(showList));
                hideFooter();
            } else {
                feedAdapter.addAll(convertShowsToFeeds(showList));
            }

            // Cached replies fill the list but do not advance the cursor, so the next pull-up
            // still pages from the last server result.
            if (response.isFromServer()) {
                lastShow = showList.get(showList.size() - 1);
            }
            mFlipper.setDisplayedChild(0);
        } else {
            // An empty reply shows the empty page only when nothing is listed yet. Otherwise the
            // existing rows stay.
            if (feedAdapter.getCount() == 0) {
                mFlipper.setDisplayedChild(2);
            }
        }

        if (mIsEnd) {
            showFooter();
        }
    }

    private List<Feed> convertShowsToFeeds(final List<Show> showList) {
        List<Feed> feedList = new ArrayList<>();
        for (Show show : showList) {
            // Each Show is wrapped in a ShowFeed, encoded into the body of a Feed tagged with type
            // 400, and given the show's user and ctime. This lets shows go through the same
            // adapter as feeds.
            ShowFeed showFeed = new ShowFeed.Builder().show(show).build();
            Feed feed = new Feed.Builder()
                    .body(ByteString.of(ShowFeed.ADAPTER.encode(showFeed)))
                    .user(show.user)
                    .ctm(show.ctime)
                    .type(400)
                    .build();
            feedList.add(feed);
        }
        return feedList;
    }

    /**
     * loadNext receives isFromServer, so only server replies move lastFeed forward. The rest
     * mirrors onShowsLoaded.
     */
    private void onFeedsLoaded(final List<Feed> feeds, Integer theend, boolean loadNext) {
        // 更新更新时间
        long now = System.currentTimeMillis();
        getActivity().getPreferences(Context.MODE_PRIVATE).edit().putLong("feed_last_update_time", now).apply();
        String updateTime = DateUtils.formatDateTime(getContext(), now, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(updateTime);

        mPullToRefreshListView.onRefreshComplete();
        mIsEnd = NumberUtils.toIntOrZero(theend) == 1;
        if (!CollectionUtils.isEmpty(feeds)) {
            if (lastFeed == null) {
                feedAdapter.clear();
                feedAdapter.addAll(feeds);
                hideFooter();
            } else {
                feedAdapter.addAll(feeds);
            }

            if (loadNext) {
                lastFeed = feeds.get(feeds.size() - 1);
            }

            mFlipper.setDisplayedChild(0);
        } else {
            if (feedAdapter.getCount() == 0) {
                mFlipper.setDisplayedChild(2);
            }
        }

        if (mIsEnd) {
            showFooter();
        }
    }

    @Override
    public void onAsyncCallback(int token, AsyncResult result) {
        super.onAsyncCallback(token, result);
        // Stops early once detached, before any view is touched.
        if (isDetached()) {
            return;
        }
        mPullToRefreshListView.onRefreshComplete();
        // The error page replaces the list only when nothing has been loaded yet. Loaded rows stay
        // visible.
        if (feedAdapter.getCount() == 0) {
            mFlipper.setDisplayedChild(3);
        }
        // A toast with the error code is shown when the result carries no error message.
        if (TextUtils.isEmpty(result.errorMessage)) {
            showToast("加载动态失败(" + result.errorCode + ")");
        }
    }

    private void addAnnouncementHeader() {
        LayoutInflater inflater = getLayoutInflater(null);
        LinearLayout announcementContainer = (LinearLayout) inflater.inflate(R.layout.announcement,
                (ViewGroup) mPullToRefreshListView.getRefreshableView(), false);
        announcementView = (AnnouncementView) announcementContainer.findViewById(R.id.announcement);
        announcementView.setOnClickListener(this);
        //noinspection unchecked
        ListView listView = mPullToRefreshListView.getRefreshableView();
        // The announcement is a list header, so it scrolls with the feeds and is present even when
        // the list is empty.
        listView.addHeaderView(announcementContainer);
    }

    private void setupFooterView() {
        LinearLayout container = new LinearLayout(getContext());
        mFooterView = getActivity().getLayoutInflater().inflate(R.layout.campus_list_footview, container, false);
        // The footer is wrapped in a container that is added to the list once. showFooter and
        // hideFooter toggle only the inner view.
        container.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //noinspection unchecked
        ListView listView = mPullToRefreshListView.getRefreshableView();
        listView.addFooterView(container);
        hideFooter();
    }

    private void configureRefresh() {
        // BOTH turns on pull-down refresh and pull-up load-more, which go to the two callbacks of
        // this listener.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullToRefreshListView.setAdapter(feedAdapter);

        // 设置上次更新的时间
        long now = getActivity().getPreferences(Context.MODE_PRIVATE).getLong("feed_last_update_time", System.currentTimeMillis());
        String updateTime = DateUtils.formatDateTime(getContext(), now, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);

        ILoadingLayout head = mPullToRefreshListView.getLoadingLayoutProxy(true, false);
        head.setPullLabel(getString(R.string.campus_pull_to_refresh_listview_refresh));
        head.setRefreshingLabel(getString(R.string.campus_pull_to_refresh_listview_loading));
        head.setReleaseLabel(getString(R.string.campus_pull_to_refresh_listview_release));
        head.setLastUpdatedLabel(updateTime);

        ILoadingLayout foot = mPullToRefreshListView.getLoadingLayoutProxy(false, true);
        foot.setPullLabel(getString(R.string.campus_pull_to_refresh_listview_up_loading));
        foot.setRefreshingLabel(getString(R.string.campus_pull_to_refresh_listview_loading));
        foot.setReleaseLabel(getString(R.string.campus_pull_to_refresh_listview_release_loading));
        mPullToRefreshListView.setOnRefreshListener(this);
    }

    private void showFooter() {
        mFooterView.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        mFooterView.setVisibility(View.GONE);
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
