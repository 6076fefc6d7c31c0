/*
 * Shows a paged pull-to-refresh list of either the accounts a user follows or that user's fans,
 * chosen by the type argument. onCreateView inflates the view once, sets up the list and starts
 * the first load. loadUsers sends the request for the current type. onLoadData unpacks follow or
 * fans responses into showUsers, which converts UserInfo into User for the adapter and keeps the
 * last entry as the paging cursor. Failures land in onAsyncCallback, and a ViewFlipper switches
 * between the list, loading, failed and empty pages.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.QueryFansRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryFollowUserRsp;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.common.friends.SchoolFriendsAdapter;
import com.tencent.igame.widget.pulltorefresh.ILoadingLayout;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注和关注我的好友列表页面
 */
public class UserListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys for newInstance; the type value is meant to be TYPE_FOLLOW or TYPE_FANS.
     */
    private static final String USER_EUID = "bundle_data_user_euid";
    private static final String FRAGMENT_TYPE = "bundle_data_fragment_type";
    private static final int TYPE_FOLLOW = 1;
    private static final int TYPE_FANS = 2;
    //view
    private ViewFlipper viewFlipper;
    private PullToRefreshListView mPullToRefreshListView;
    private View footerView;
    private RelativeLayout loadFailedView;
    //data
    private int followType;
    /**
     * Set by the first non-empty page; from then on a failed load keeps the list rather than
     * showing the failed page.
     */
    private boolean hasData;
    private SchoolFriendsAdapter adapter;
    /**
     * Paging cursor: the last UserInfo of the newest non-empty page, or null before the first one.
     */
    UserInfo lastUser;
    String userEuid;

    public static UserListFragment newInstance(String userEuid, int followType) {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putString(USER_EUID, userEuid);
        args.putInt(FRAGMENT_TYPE,followType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = this.getView();
        // Inflation, wiring and the first load happen only when no view exists yet, so a reused
        // view is not reloaded.
        if (null == layout) {
            layout = inflater.inflate(R.layout.campus_fragment_user_list, container, false);
            initViews(layout);
            initAndLoad();
        }
        return layout;
    }

    private void initViews(View layout) {
        viewFlipper = (ViewFlipper) layout.findViewById(R.id.campus_fragment_user_list_view_flipper);
        mPullToRefreshListView = (PullToRefreshListView) layout.findViewById(R.id.campus_fragment_user_list_listview);

        loadFailedView = (RelativeLayout) layout.findViewById(R.id.load_data_failed);
        loadFailedView.setOnClickListener(this);
        setupFooterView();
    }

    private void setupFooterView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        footerView = getActivity().getLayoutInflater().inflate(R.layout.follows_foot_view_layout, linearLayout, false);
        linearLayout.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPullToRefreshListView.getRefreshableView().addFooterView(linearLayout);
        hideFooter();
    }

    private void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    private void initAndLoad() {
        initRefreshView();
        adapter = new SchoolFriendsAdapter((AsyncActivity) getActivity());
        mPullToRefreshListView.setAdapter(adapter);

        // followType must be read before the first loadUsers, which branches on it. A missing
        // argument reads as 0, 1 means follows and 2 means fans.
        followType = getArguments().getInt(FRAGMENT_TYPE,0);
        userEuid = getArguments().getString(USER_EUID);
        //初始进入时显示loading页面
        viewFlipper.setDisplayedChild(1);
        // lastUser is still null here, so the first request carries no cursor and replaces the
        // list.
        loadUsers(userEuid,lastUser,true);
    }

    private void initRefreshView() {
        //设置模式
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置透明的选择器
        mPullToRefreshListView.getRefreshableView().setSelector(R.drawable.transparent);
        //下拉刷新布局
        ILoadingLayout startLabels = mPullToRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_refresh));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_loading));// 刷新时
        startLabels.setReleaseLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_release));// 下拉达到一定距离时，显示的提示
        //上拉加载布局
        ILoadingLayout endLabels = mPullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_up_loading));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_loading));// 加载时
        endLabels.setReleaseLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_release_loading));// 上拉达到一定距离时，显示的提示
        //时间戳
        final String date = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(date);
        // Pull gestures are handed to FollowerRefreshListener, which is given this fragment.
        mPullToRefreshListView.setOnRefreshListener(new FollowerRefreshListener(this));
    }

    /**
     * Any followType other than the two constants sends nothing, so the page stays on loading.
     */
    void loadUsers(String userEuid, UserInfo userInfo, boolean reset){
        switch (followType){
            case TYPE_FOLLOW:
                UserSession.sendUserInfoForAccount(getActivity(), this, userEuid, userInfo, reset);
                break;
            case TYPE_FANS:
                UserSession.updateUserInfoForAccount(getActivity(), this, userEuid, userInfo, reset);
                break;
        }
    }

    @Override
    public void onLoadData(ServerResponse serverResponse) {
        super.onLoadData(serverResponse);
        // The refresh animation, progress dialog and timestamp are handled before the null check,
        // so they finish even for a null response.
        mPullToRefreshListView.onRefreshComplete();
        dismissProgressDialog();
        //时间戳
        final String date = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(date);

        if (serverResponse == null) return;
        // Code 513 must carry QueryFollowUserRsp and 514 QueryFansRsp; any other code or
        // mismatched data is ignored.
        switch (serverResponse.getRequestCode()) {
            //关注列表
            case 513:
                Object followData = serverResponse == null ? null : serverResponse.getData();
                if (!(followData instanceof QueryFollowUserRsp)) return;
                QueryFollowUserRsp followRsp = (QueryFollowUserRsp) followData;
                // theend equal to 1 is passed as hasMore, and null or any other value passes
                // false. The response's cacheable flag serves as the reset flag.
                showUsers(followRsp.users, followRsp.theend == null ? false : followRsp.theend == 1,serverResponse.isCacheable());
                break;
            //粉丝列表
            case 514:
                Object fansData = serverResponse == null ? null : serverResponse.getData();
                if (!(fansData instanceof QueryFansRsp)) return;
                QueryFansRsp fansrsp = (QueryFansRsp) fansData;
                showUsers(fansrsp.users, fansrsp.theend == null ? false : fansrsp.theend == 1,serverResponse.isCacheable());
                break;
        }
    }

    /**
     * isCacheable decides between replacing and appending: true replaces the adapter's users,
     * false adds to them.
     */
    private void showUsers(List<UserInfo> useInfos, boolean hasMore,boolean isCacheable){
        // An empty replace clears the list and shows the empty page. An empty append with hasMore
        // allows only pull-from-start and shows the footer; otherwise nothing changes.
        if (useInfos == null || useInfos.size() <= 0) {
            if (isCacheable){
                viewFlipper.setDisplayedChild(3);
                adapter.setUsers(new ArrayList<User>());
                adapter.notifyDataSetChanged();
            } else if (hasMore) {
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showFooter();
            }
            return;
        }
        hasData = true;
        // The cursor for the next page is the last raw UserInfo, taken before conversion.
        lastUser = useInfos.get(useInfos.size() - 1);
        viewFlipper.setDisplayedChild(0);
        List<User> data = new ArrayList<User>();
        // Each UserInfo is converted with UserProtocolCodec.toUser, keeping the server's order.
        for (UserInfo userInfo : useInfos) {
            data.add(UserProtocolCodec.toUser(userInfo));
        }
        if (isCacheable) {
            adapter.setUsers(data);
        } else {
            adapter.getUsers().addAll(data);
        }

        // hasMore true leaves only pull-from-start and shows the footer; false enables both
        // directions and hides it.
        if (hasMore) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            showFooter();
        } else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            hideFooter();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_data_failed:
                // Retry shows the loading page and reloads with reset true, using the current
                // cursor.
                viewFlipper.setDisplayedChild(1);
                loadUsers(userEuid, lastUser, true);
                break;
        }
    }

    private void dismissProgressDialog() {
        AsyncActivity mainActivity = (AsyncActivity) getActivity();
        //对activity做空判断
        if (mainActivity != null && mainActivity.progressDialog != null && mainActivity.progressDialog.isShowing())
            mainActivity.progressDialog.dismiss();
    }

    @Override
    public void onAsyncCallback(int operation, AsyncResult ar) {
        super.onAsyncCallback(operation, ar);

        // The dialog is dismissed before the detach check, since dismissProgressDialog handles a
        // null activity itself.
        dismissProgressDialog();
        if (getActivity() == null) return;
        switch (operation) {
            //关注失败
            case 245:
                ((AsyncActivity) getActivity()).showSuperToast("关注失败，请检查网络", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            //获取关注/粉丝列表失败
            case 513:
            case 514:
                // Either list failure shows the failed page only if nothing has loaded yet.
                // Otherwise the list stays and the refresh animation stops.
                if (!hasData) viewFlipper.setDisplayedChild(2);
                mPullToRefreshListView.onRefreshComplete();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in initAndLoad during the first onCreateView, so it exists by the
        // time onResume runs.
        adapter.refreshClickedRelation();
    }
}
