/*
 * Screen that lists the user's friends from a paged server query, shows a footer once the last
 * page arrives, and offers an invite through the share SDK. initData and the empty and error
 * panels call UserSession.sendUserInfo with a null key, and scrolling to the last row repeats the
 * call with mKey. Responses come back through onLoadData for request 248 into handleQQFriends,
 * which fills the adapter and flips the ViewFlipper between content, empty and error children.
 * Failures arrive in onAsyncCallback instead, and follow changes posted on the event bus update
 * the matching row in place.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.squareup.otto.Subscribe;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.EventBusHolder;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.QueryFriendInAppRsp;
import com.tencent.PmdCampus.module.base.net.proto.Relation;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.friends.SchoolFriendsAdapter;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.PmdCampus.view.order.activity.ShareWrapper;
import com.tencent.PmdCampus.view.profile.activity.UserHolder;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;
import cn.edu.hust.cm.commons.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QQFriendsActivity extends AsyncActivity implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, IUiListener {

    /**
     * Child indexes of the ViewFlipper with id container; they must match the order of its
     * children in the layout.
     */
    private static final int INDEX_CONTENT = 0;
    private static final int INDEX_EMPTY = 1;
    private static final int INDEX_ERROR = 2;

    private ViewFlipper mFlipper;
    /**
     * While null, handleQQFriends treats the next response as the first page and replaces the
     * list; after each non-empty page it holds that page's last UserInfo, which is sent back to
     * fetch the following page.
     */
    private UserInfo mKey; // 分页key
    /**
     * Taken from the theend field of each response; while true, reaching the end of the list sends
     * no further request.
     */
    private boolean mIsEnd; // 是否到达最后一页
    private PullToRefreshListView mPullToRefreshListView;
    private SchoolFriendsAdapter mFriendAdapter;
    /**
     * Inflated into a wrapper LinearLayout that is added as the list footer; only this inner view
     * is shown or hidden.
     */
    private View mFooterView; // 脚部视图
    private User mFollowUser; // 关注好友
    private int mClickPosition; // 点击item位置索引
    private View mCallBackView;

    private ShareWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        mWrapper = new ShareWrapper(this);
        mWrapper.handleWxIntent(getIntent(), ShareWrapper.noOpHandler);
        setupView();
        initData();

        // Registered after setupView so the adapter exists before onFollowUserEvent can read it;
        // onDestroy unregisters it again.
        EventBusHolder.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share wrapper receives the results of flows it starts, such as the
        // invite in onClick.
        mWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupFakeActionbar() {
        // The base setup throws when the layout has no fake action bar; that case is only printed,
        // and the title is not set.
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getString(R.string.qq_friends_activity_title_qq_friends));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        setSubContentView(R.layout.pmd_campus_qq_friends_activity);
        setupFakeActionbar();

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pmd_campus_qq_friend_list);
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        mFriendAdapter = new SchoolFriendsAdapter(this);
        mPullToRefreshListView.setAdapter(mFriendAdapter);

        mFlipper = (ViewFlipper) findViewById(R.id.container);
        // Tapping either the empty or the error panel retries the first-page query through
        // onClick.
        findViewById(R.id.empty).setOnClickListener(this);
        findViewById(R.id.error).setOnClickListener(this);
        setupFooterView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the adapter resync relation state for clicked rows each time the screen returns to
        // the front.
        mFriendAdapter.refreshClickedRelation();
    }

    @Override
    protected void initData() {
        super.initData();

        // The progress dialog is dismissed again in onLoadData on success or in onAsyncCallback on
        // failure.
        progressDialog.show();
        UserSession.sendUserInfo(this, this, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
            case R.id.error:
                progressDialog.show();
                UserSession.sendUserInfo(this, this, null);
                break;
            case R.id.pmd_campus_qq_friend_invite:
                StatUtils.trackEvent(this, "campus_follow_qqfriend_invite");
                // Shares a link, a logo URL, a title and a summary; this activity is the
                // IUiListener, so onComplete, onError or onCancel shows the outcome toast.
                mWrapper.shareToQq("http://campus.example/", "http://img.example/images/campus/logo/logo80.png",
                        getString(R.string.qq_friends_activity_title_invite_qq_friends),
                        getString(R.string.qq_friends_activity_summary_invite_qq_friends), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLastItemVisible() {
        // The mIsEnd guard stops the last page from being requested again once the server has
        // marked it as the end.
        if(!mIsEnd) {
            progressDialog.show();
            UserSession.sendUserInfo(this, this, mKey);
        }
    }

    @Override
    public void onLoadData(ServerResponse rsp) {
        super.onLoadData(rsp);

        // A response can arrive after the activity is destroyed; the views are left untouched in
        // that case.
        if (isDestroyed) {
            return;
        }

        dismissProgressDialog();

        // Only request code 248 is handled here; other responses reaching this activity are
        // ignored.
        switch (rsp.getRequestCode()) {
            case 248: // 查询QQ好友
                handleQQFriends(rsp);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAsyncCallback(int seq, AsyncResult rsp) {
        super.onAsyncCallback(seq, rsp);

        dismissProgressDialog();
        if (isDestroyed) {
            return;
        }

        switch (seq) {
            case 245: // 关注好友
                // The generic failure toast is shown only when the result carries no error
                // message; when one is present, nothing is toasted here.
                if (TextUtils.isEmpty(rsp.errorMessage)) {
                    showToast("关注好友失败");
                }
                break;
            case 248: // 查询QQ好友
                if (TextUtils.isEmpty(rsp.errorMessage)) {
                    showToast("加载QQ好友失败(" + rsp.errorCode + ")");
                }
                // The error panel replaces the list only when nothing has been loaded; a failed
                // later page keeps the rows already shown.
                if (CollectionUtils.isEmpty(mFriendAdapter.getUsers())) {
                    mFlipper.setDisplayedChild(INDEX_ERROR);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: a first page of 20 users with theend 0 clears the list, adds all 20, hides the
     * footer, sets mKey to the 20th user and shows content. A later page with theend 1 appends and
     * shows the footer. An empty page keeps existing rows and switches to the empty panel only
     * when the adapter holds none.
     */
    private void handleQQFriends(CheckIdResult rsp) {
        QueryFriendInAppRsp data = (QueryFriendInAppRsp) rsp.getData();
        List<UserInfo> mDatas = data.users;
        // theend is a nullable Integer; null or any value other than 1 means more pages remain.
        mIsEnd = (data.theend != null && data.theend == 1);
        if (!CollectionUtils.isEmpty(mDatas)) {
            if (mKey == null) {
                mFriendAdapter.getUsers().clear();
                addAll(mDatas);
                hideFooter();
            } else {
                addAll(mDatas);
            }

            // The last user of this page becomes the cursor for the next request.
            mKey = mDatas.get(mDatas.size() - 1);
            mFlipper.setDisplayedChild(INDEX_CONTENT);
        } else if (CollectionUtils.isEmpty(mFriendAdapter.getUsers())) {
            mFlipper.setDisplayedChild(INDEX_EMPTY);
        }

        if (mIsEnd) {
            showFooter();
        }
    }

    private void addAll(List<UserInfo> uinfos) {
        for (UserInfo uinfo : uinfos) {
            // Each UserInfo is converted to a User, and one notifyDataSetChanged after the loop
            // refreshes the list a single time.
            mFriendAdapter.getUsers().add(UserProtocolCodec.toUser(uinfo));
        }
        mFriendAdapter.notifyDataSetChanged();
    }

    private void setupFooterView() {
        // The container stays attached as the ListView footer; toggling only the inner view with
        // GONE collapses it without removing the footer.
        LinearLayout container = new LinearLayout(this);
        mFooterView = getLayoutInflater().inflate(R.layout.follows_foot_view_layout,
                container, false);
        container.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mPullToRefreshListView.getRefreshableView()
                .addFooterView(container);
        // Starts hidden and is shown only after handleQQFriends sees the last page.
        hideFooter();
    }

    private void showFooter() {
        if (mFooterView != null)
            mFooterView.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        if (mFooterView != null)
            mFooterView.setVisibility(View.GONE);
    }

    /**
     * Bus event carrying a user whose relation changed; only the first row matched by
     * OrderTimeUtils.isSameUser takes the new relation, and an empty list returns at once.
     */
    @Subscribe
    public void onFollowUserEvent(UserHolder holder) {
        if(CollectionUtils.isEmpty(mFriendAdapter.getUsers())) {
            return;
        }

        for (User user : mFriendAdapter.getUsers()) {
            if (OrderTimeUtils.isSameUser(user, holder.user)) {
                user.setRelation(holder.user.getRelation());
                break;
            }
        }
        mFriendAdapter.notifyDataSetChanged();
    }

    /**
     * IUiListener callbacks from the invite share each show one toast: invited, failed or
     * cancelled.
     */
    @Override
    public void onComplete(Object o) {
        Toast.makeText(this, R.string.qq_friends_activity_toast_invited,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(this, R.string.qq_friends_activity_toast_invite_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this, R.string.qq_friends_activity_title_invite_canceled,
                Toast.LENGTH_SHORT).show();
    }

    private void testClick() {
        List<User> mPopUserList = testgetPopUser();
        mPopUserList.get(8).setName("李四");
        mPopUserList.get(8).setDesc("哈哈，你好");
        Long tinyid = new Long(999L);
        Integer status = new Integer(1);
        mPopUserList.get(8).setRelation(new Relation(status, tinyid, 0, 0));
        mFriendAdapter.setUsers(mPopUserList);
        mFriendAdapter.notifyDataSetChanged();
    }

    private List<User> testgetPopUser() {
        String[] iconUrls = {"http://a.hiphotos.baidu.com/image/pic/item/7a899e510fb30f24320aac03ca95d143ad4b0319.jpg",
                "http://d.hiphotos.baidu.com/image/pic/item/6a63f6246b600c33f4d43fd7184c510fd9f9a104.jpg",
                "http://e.hiphotos.baidu.com/image/pic/item/c2cec3fdfc03924562cdc35e8594a4c27d1e2562.jpg",
                "http://a.hiphotos.baidu.com/image/pic/item/503d269759ee3d6dddbf18ca41166d224f4adeb2.jpg",
                "http://h.hiphotos.baidu.com/image/pic/item/ac345982b2b7d0a2ab6ef529ceef76094a369adb.jpg",
                "http://f.hiphotos.baidu.com/image/pic/item/6c224f4a20a446237cd252b39c22720e0df3d7c3.jpg",
                "http://d.hiphotos.baidu.com/image/pic/item/91529822720e0cf3e4e570f50846f21fbe09aaa9.jpg",
                "http://d.hiphotos.baidu.com/image/pic/item/3812b31bb051f819450c70c2d8b44aed2e73e709.jpg",
                "http://b.hiphotos.baidu.com/image/pic/item/bd315c6034a85edfac20b1234b540923dd547505.jpg",
                "http://g.hiphotos.baidu.com/image/pic/item/f7246b600c338744bdc6e87c530fd9f9d72aa0ab.jpg"};
        List<User> rsuserlist = new ArrayList<User>();
        for (int index = 0; index < 10; index++) {
            User puser = new User();
            int i = index;

            puser.setNick("张三" + i);
            puser.setIcon(iconUrls[i]);
            puser.setSex(i % 3);
            School sc = new School(i, "深圳大学");
            puser.setSchool(sc);
            College college = new College(i, "计算机学院" + i);
            puser.setCollege(college);
            if (i % 3 == 0) {
                puser.setDesc("QQ联系人：李四" + i);
            }

            Long tinyid = new Long(123L);
            Integer status = new Integer(i % 2);
            puser.setRelation(new Relation(status, tinyid, 0, 0));
            rsuserlist.add(puser);
        }
        return rsuserlist;
    }
}
