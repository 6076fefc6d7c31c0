/*
 * List adapter that shows users as rows with avatar, gender, name, school, verification label,
 * description and a follow control, and drives follow and unfollow requests for them. getView
 * builds or reuses a row and attaches FollowClickListener and HomepageClickListener. A follow tap
 * goes through FollowActionImpl to followUser or unfollowUser, which show a progress dialog and
 * send a request with this adapter as callback. onLoadData then picks a handler by request code;
 * the handler repaints the saved follow views, updates the user's relation and clears
 * followInProgress. The saved user, position and views are single fields, so only one follow
 * request is tracked at a time.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.Relation;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.friend.dao.FriendRecord;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.prefs.HomepageResultPrefs;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.ProgressDialog;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表适配器，支持关注/取消关注
 */
public class SchoolFriendsAdapter extends BaseAsyncAdapter implements AsyncCallback {
    /**
     * Replaced by reference in setUsers and cleared in place by setFriendList, so a list passed to
     * setUsers is itself emptied and refilled by a later setFriendList.
     */
    private List<User> users = new ArrayList<User>();
    /**
     * Created on first use and reused for every later request.
     */
    private ProgressDialog progressDialog;
    /**
     * When false, tapping an already-followed user sends nothing and only clears followInProgress,
     * so users can be followed but not unfollowed.
     */
    boolean followEnabled;

    FollowAction followAction;

    /**
     * Set by FollowActionImpl on each follow tap and read when the response arrives;
     * followInProgress keeps a second tap from overwriting them while a request is pending.
     */
    User currentUser;
    int currentPosition;
    TextView followText;
    ImageView followIcon;
    /**
     * Row last opened through HomepageClickListener; refreshClickedRelation updates this row.
     */
    int clickedPosition;

    /**
     * Set by FollowClickListener before a request, and cleared by the response handlers or at once
     * when an unfollow is not allowed.
     */
    boolean followInProgress;

    public SchoolFriendsAdapter(AsyncActivity activity) {
        super(activity);
        followAction = new FollowActionImpl(this);
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    /**
     * A null list is ignored and the current list kept; nothing is redrawn here.
     */
    public void setUsers(List<User> users) {
        if (null != users) {
            this.users = users;
        }
    }

    /**
     * Always starts a new list, so null or empty input leaves the adapter empty; each UserInfo is
     * converted with UserProtocolCodec.
     */
    public void setUserInfoList(List<UserInfo> userInfos) {
        this.users = new ArrayList<User>();
        if (userInfos != null && userInfos.size() > 0) {
            for (UserInfo userInfo : userInfos) {
                users.add(UserProtocolCodec.toUser(userInfo));
            }
        }
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow a user when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FriendViewHolder viewHolder = null;
        // First use inflates the row and caches its child views in the tag; a recycled row reuses
        // the cached holder.
        if (convertView == null) {
            viewHolder = new FriendViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.campus_school_friends_item_layout, null, false);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.campus_school_friends_item_root_rl);
            viewHolder.headerIcon = (ImageView) convertView.findViewById(R.id.campus_school_friends_item_header_iv);
            viewHolder.genderIcon = (ImageView) convertView.findViewById(R.id.campus_school_friends_item_gender);
            viewHolder.nickText = (TextView) convertView.findViewById(R.id.campus_school_friends_item_nick_tv);
            viewHolder.authText = (TextView) convertView.findViewById(R.id.campus_school_friends_item_authentication);
            viewHolder.schoolText = (TextView) convertView.findViewById(R.id.campus_school_friends_item_school_tv);
            viewHolder.relationText = (TextView) convertView.findViewById(R.id.campus_school_friends_item_relation_tv);
            viewHolder.followLayout = (LinearLayout) convertView.findViewById(R.id.campus_school_friends_item_follow);
            viewHolder.followIcon = (ImageView) convertView.findViewById(R.id.campus_school_friends_item_follow_img);
            viewHolder.followText = (TextView) convertView.findViewById(R.id.campus_school_friends_item_follow_text);
            viewHolder.dividerView = (ImageView) convertView.findViewById(R.id.user_list_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendViewHolder) convertView.getTag();
        }

        // Both steps run on every call because a recycled row still carries the state and
        // listeners of the user it showed before.
        bindItem(viewHolder, position);
        bindItemClick(viewHolder, position);
        return convertView;
    }

    private void bindItem(FriendViewHolder viewHolder, int position) {
        User user = users.get(position);

            if(null != user) {
                // New users get the unread-style background, and the else branch resets it on
                // recycled rows.
                if (user.isNew()) {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.igame_item_unread_msg_selector);
                }
                else {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.igame_item_selector);
                }


                // 头像
                new GlideImageUtils().loadCircleImageWithBorder(activity, 0.5f,user.getIcon(),R.drawable.igame_user_icon_cicle_default, viewHolder.headerIcon);
                // 性别
                viewHolder.genderIcon.setImageResource(user.getSex() == 2 ? R.drawable.campus_order_item_female : R.drawable.campus_order_item_male);
                // 昵称
                viewHolder.nickText.setText(user.getName());
                // 学校 学院
                String schoolName = user.getSchool() == null ? "" : user.getSchool().getName();
                String collegeName = user.getCollege() == null ? "" : user.getCollege().getName();
                // A missing school or college becomes an empty string; for example, a school with
                // no college gives the school name followed by two spaces.
                viewHolder.schoolText.setText(schoolName + "  " + collegeName);
                // The verification label shows only for auth 1; any other value hides it.
                viewHolder.authText.setVisibility(user.getAuth() == 1 ? View.VISIBLE : View.GONE);
                // 添加关注
                LinearLayout followLayout = viewHolder.followLayout;
                // A new listener is attached on every bind, so it carries this row's user and
                // position rather than those of the row's previous user.
                viewHolder.followLayout.setOnClickListener(new FollowClickListener(this, followLayout, user, position));
                // 区分是否自己
                if (TextUtils.equals(user.getEncodeUid(), UserSession.getInstance(activity).getEncodeUid())) {
                    viewHolder.followLayout.setVisibility(View.GONE);
                }
                else {
                    viewHolder.followLayout.setVisibility(View.VISIBLE);
                    // Mutual follow is tested first because it also satisfies isFollowing;
                    // reversing the order would never show the mutual look.
                    if (isMutualFollow(user)) {
                        viewHolder.followIcon.setImageResource(R.drawable.ic_school_friends_follow_xianghu);
                        viewHolder.followText.setText(R.string.campus_school_friends_relation_text_xianghu);
                        viewHolder.followText.setTextColor(activity.getResources().getColor(R.color.campus_school_friends_text_content));
                    }
                    else if (isFollowing(user)) {
                        viewHolder.followIcon.setImageResource(R.drawable.ic_school_friends_follow_before);
                        viewHolder.followText.setText(R.string.campus_school_friends_relation_text);
                        viewHolder.followText.setTextColor(activity.getResources().getColor(R.color.campus_school_friends_text_content));
                    }
                    else {
                        // Neither followed nor mutual, so the row shows the not-followed icon,
                        // text and accent color.
                        bindFollowState(viewHolder, user, position);
                    }
                }
                if (TextUtils.isEmpty(user.getDesc())) {
                    viewHolder.relationText.setVisibility(View.GONE);
                }
                else {
                    viewHolder.relationText.setVisibility(View.VISIBLE);
                    viewHolder.relationText.setText(user.getDesc());
                }
                // The last row hides its divider; for example, with 4 users only position 3 hides
                // it.
                if (position == users.size() - 1) {
                    viewHolder.dividerView.setVisibility(View.GONE);
                }
                else {
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * The single user is wrapped in a list for the request; this adapter is the callback, so the
     * result comes back through onLoadData.
     */
    final void followUser(User user) {
        showProgressDialog();
        List<User> userList = new ArrayList<User>();
        userList.add(user);
        UserSession.uploadPictures(activity, this, userList);
    }

    /**
     * Takes the same callback path as followUser, and the progress dialog stays up until
     * onLoadData dismisses it.
     */
    final void unfollowUser(User user) {
        showProgressDialog();
        UserSession.sendUser(activity, this, user);
    }

    @Override
    public void onLoadData(ServerResponse response) {
        // The dialog is dismissed for every response code, including codes not handled below.
        super.onLoadData(response);
        dismissProgressDialog();
        switch (response.getRequestCode()) {
            // Code 245 goes to the follow handler, while 246 and 258 both go to the unfollow
            // handler; any other code only passes to super.
            case 245:
                onFollowLoaded();
                break;
            case 246:
            case 258:
                onUnfollowLoaded();
                break;
        }
    }

    /**
     * Repaints the saved follow views: the mutual look when pRelation has follow 1, else the
     * followed look. Then it sets relation follow to 1 on the saved user and its list entry, and
     * passes the updated user to UserSession.modifyUserInfo.
     */
    private void onFollowLoaded() {
        if (null != currentUser.getpRelation() && null != currentUser.getpRelation().follow
                && currentUser.getpRelation().follow == 1) {
            followIcon.setImageResource(R.drawable.ic_school_friends_follow_xianghu);
            followText.setText(R.string.campus_school_friends_relation_text_xianghu);
        }
        else {
            followIcon.setImageResource(R.drawable.ic_school_friends_follow_before);
            followText.setText(R.string.campus_school_friends_relation_text);
        }
        followText.setTextColor(activity.getResources().getColor(R.color.campus_school_friends_text_content));
        updateRelationAt(currentPosition, 1);
        // 更新user
        UserInfo userInfo = User.userToUserInfo(currentUser);
        UserSession.modifyUserInfo(activity, this, userInfo);
        // Cleared last, so a new tap is accepted only after the row and the list entry are
        // updated.
        followInProgress = false;
    }

    /**
     * Shows the not-followed look on the saved views and sets relation follow to 0 on the saved
     * user and its list entry.
     */
    private void onUnfollowLoaded() {
        followIcon.setImageResource(R.drawable.ic_school_friends_follow_after);
        followText.setTextColor(activity.getResources().getColor(R.color.campus_top_bar_background_color));
        followText.setText(R.string.campus_school_friends_no_relation_text);
        updateRelationAt(currentPosition, 0);
        followInProgress = false;
    }

    /**
     * The new Relation has only follow set on its builder and replaces the previous relation on
     * both objects. currentUser is normally the same object as the list entry, since bindItem
     * passes users.get(position) to the listener.
     */
    private void updateRelationAt(int position, int follow) {
        Relation.Builder relationBuilder = new Relation.Builder();
        relationBuilder.follow = follow;
        currentUser.setRelation(relationBuilder.build());
        users.get(position).setRelation(relationBuilder.build());
    }

    /**
     * True only when relation and pRelation both exist with follow 1; a null relation or null
     * follow on either side gives false.
     */
    private boolean isMutualFollow(User user) {
        return user.getRelation() != null && user.getRelation().follow != null && user.getpRelation() != null
                && user.getpRelation().follow != null && user.getRelation().follow == 1
                && user.getpRelation().follow == 1;
    }

    /**
     * Same null handling as isMutualFollow, but checks relation alone.
     */
    private boolean isFollowing(User user) {
        return user.getRelation() != null && user.getRelation().follow != null
                && user.getRelation().follow == 1;
    }

    private void bindFollowState(FriendViewHolder viewHolder, User user, int position) {
        viewHolder.followIcon.setImageResource(R.drawable.ic_school_friends_follow_after);
        viewHolder.followText.setText(R.string.campus_school_friends_no_relation_text);
        viewHolder.followText.setTextColor(activity.getResources().getColor(R.color.campus_top_bar_background_color));
    }

    /**
     * Opens the user's homepage when the row body is tapped; taps on the follow control go to its
     * own listener.
     */
    private void bindItemClick(FriendViewHolder viewHolder, int position) {
        User user = users.get(position);
        if (null != user) {
            viewHolder.rootLayout.setOnClickListener(new HomepageClickListener(this, position, user));
        }
    }

    /**
     * A null or empty list is ignored. Otherwise the held list is cleared in place and refilled
     * with one User per record, with uid and encodeUid both taken from getUserId.
     */
    public void setFriendList(List<FriendRecord> friendList) {
        if (friendList != null && friendList.size() > 0) {
            users.clear();
            for (FriendRecord item : friendList) {
                User user = new User();
                user.setNick(item.getUserName());
                user.setAuth(item.getAuth());
                user.setUid(item.getUserId());
                user.setEncodeUid(item.getUserId());
                user.setIcon(item.getIcon());
                user.setSchool(new School(item.getSchoolId(), item.getSchoolName()));
                user.setCollege(new College(item.getCollegeId(), item.getCollegeName()));
                user.setGrade(item.getGrade());
                user.setDesc(item.getDesc());
                // The record's follow value becomes the user's relation, which drives the followed
                // or not-followed look in bindItem.
                user.setRelation(new Relation.Builder().follow(item.getFollow()).build());
                // Read flag 0 marks the user as new, which gives the highlighted background in
                // bindItem.
                user.setNew(item.getReadFlag() == 0);
                users.add(user);
            }
        }
    }

    /**
     * Created lazily with a fixed loading message, then shown on every request.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or when it is already hidden.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Applies the follow state stored in HomepageResultPrefs to the row last opened via
     * HomepageClickListener, then redraws the list. The size check skips stale positions; for
     * example, clickedPosition 5 with 3 users changes nothing.
     */
    public void refreshClickedRelation() {
        if (users != null && users.size() > clickedPosition) {
            User user = users.get(clickedPosition);
            int follow = HomepageResultPrefs.getFollowState(activity);
            user.setRelation(new Relation(follow, 0l, 0, 0));
            notifyDataSetChanged();
        }
    }

}
