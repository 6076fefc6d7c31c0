/*
 * Shows a friend list as a RecyclerView in which each SpecialContact maps to one of several row
 * layouts. Fixed entries are told apart by identity with SpecialContact constants: the header,
 * new-request and secret-chat entries, bind-phone and may-know. Other entries are section headers,
 * plain friends, or may-know friends marked by their extra text. getItemViewType returns a layout
 * resource id, and both onCreateViewHolder and onBindViewHolder switch on that id, so the three
 * must stay in step. Friend rows load their User asynchronously and drop results that arrive after
 * the holder was rebound or the activity was destroyed.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.IndexedContact;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.BindMobileActivity;
import com.tencent.PmdCampus.view.HomepageActivity;

import rx.functions.Action1;

/**
 * Row adapter over SpecialContact items; list storage and get(i) come from BaseListAdapter.
 */
public class FriendAdapter extends BaseListAdapter<SpecialContact> {
    /**
     * Hosting activity, checked by the row holders before they touch views from async user loads.
     */
    private BaseActivity activity;
    public FriendAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity)context;
    }

    /**
     * Maps a side-index letter to an adapter position: 0 for the up-arrow, the item count for '#',
     * otherwise the first section header with that letter, or -1 if none matches. Example: headers
     * 'A' at 3 and 'B' at 10, with letter 'B', give 10.
     */
    public int getPositionForLetter(char letter) {
        int position = -1;
        if('\u2191' == letter) {
            position = 0;
        } else if('#' == letter) {
            position = getItemCount();
        } else {
            // Only IndexedContact items flagged as headers can match; plain contacts with the same
            // initial are skipped.
            for (int i = 0; i < getItemCount(); i++) {
                SpecialContact item = get(i);
                if (item instanceof IndexedContact) {
                    if (((IndexedContact) item).isHeader() && ((IndexedContact) item).getSectionLetter() == letter) {
                        return i;
                    }
                }
            }
        }

        return position;
    }

    /**
     * Search text passed to friend rows so matching parts of names and school info are
     * highlighted; it is null until set.
     */
    private String keyword;
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value doubles as the layout to inflate. The checks run in order and the
        // first match wins.
        SpecialContact item = get(position);

        // These comparisons use == against the shared SpecialContact constants, so only those
        // exact instances match, never equal copies.
        if (item == SpecialContact.DEFAULT) {
            return R.layout.item_friend_header;
        } else if(item == SpecialContact.NEW_FRIEND_REQUEST || item == SpecialContact.SECRET_CHAT) {
            return R.layout.item_friend_new_or_group;
        } else if (item == SpecialContact.BIND_PHONE) {
            return R.layout.item_friend_bind_mobile;
        } else if (item == SpecialContact.MAYBE_KNOWN) {
            return R.layout.item_friend_maybe_friend;
        }else if("may_known".equals(item.getExtraText())) {//MAY_I_KNOWN可能认识的人的好友
            return R.layout.item_user_list;
        }else {
            if (item instanceof IndexedContact
                    && ((IndexedContact) item).isHeader()) {
                return R.layout.item_friend_index;
            } else {
                return R.layout.item_friend;
            }
        }
    }

    @Override
    public String getString(int position) {
        // Returns the item's title as this row's string.
        SpecialContact item = get(position);

        return item.getTitle();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again here to pick the holder cast; it matches the holder
        // built in onCreateViewHolder for the same type.
        switch (getItemViewType(position)) {
            case R.layout.item_friend_bind_mobile:
                ((BindMobileViewHolder)holder).bind();
                break;
            // The may-know row reuses BindMobileViewHolder, whose bind skips any of its views
            // missing from this layout.
            case R.layout.item_friend_maybe_friend:
                ((BindMobileViewHolder)holder).bind();
                break;
            case R.layout.item_friend_header:
            case R.layout.item_friend_index:
                ((IndexViewHolder)holder).bind(get(position));
                break;
            case R.layout.item_friend_new_or_group:
                ((NewOrGroupViewHolder)holder).bind(get(position));
                break;
            case R.layout.item_user_list://MAY_I_KNOWN可能认识的人的好友
                // New listeners are set on every bind and replace those from the holder's previous
                // item.
                final UserListViewHolder userListVH = (UserListViewHolder)holder;
                userListVH.bind(get(position),activity);
                userListVH.rootLayout.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, so a
                        // click after items shift still opens the item now shown; NO_POSITION (row
                        // being removed) is ignored.
                        int position = userListVH.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            SpecialContact friendProfile = get(position);
                            // The item's description is what HomepageActivity is launched with.
                            HomepageActivity.launchMe(v.getContext(), friendProfile.getDescription());
                        }
                    }
                });
                userListVH.makeFriendButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        int position = userListVH.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            SpecialContact friendProfile = get(position);
                            // Same click-time lookup as the row click; the item's description is
                            // what AddBuddyActivity is launched with.
                            AddBuddyActivity.launchMe(v.getContext(), friendProfile.getDescription());
                        }
                    }
                });
                break;
            default:
                ((FriendViewHolder)holder).bind(get(position), getKeyword(), activity);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_friend_bind_mobile:
                return new BindMobileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_bind_mobile, parent, false));
            case R.layout.item_friend_maybe_friend:
                return new BindMobileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_maybe_friend, parent, false));
            case R.layout.item_friend_header:
                return new IndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_header, parent, false));
            case R.layout.item_friend_index:
                return new IndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_index, parent, false));
            case R.layout.item_friend_new_or_group:
                return new NewOrGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_new_or_group, parent, false));
            case R.layout.item_user_list://MAY_I_KNOWN可能认识的人的好友
                return new UserListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false));
        }
        // Any view type not listed, including item_friend, falls through to a plain friend row.
        return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false));
    }

    /**
     * Row for one friend: avatar, gender icon, highlighted name and school line, filled in once
     * the user loads.
     */
    private static class FriendViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView avatar;
        public final ImageView genderIcon;
        public final TextView nickView;
        public final EmojiTextView contentView;
        /**
         * Last item bound to this holder. Async callbacks compare against it so a recycled holder
         * ignores results for an item it no longer shows.
         */
        private SpecialContact boundProfile;

        public FriendViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundImageView)itemView.findViewById(R.id.iv_header);
            genderIcon = (ImageView)itemView.findViewById(R.id.iv_gender);
            nickView = (TextView)itemView.findViewById(R.id.tv_nick);
            contentView = (EmojiTextView)itemView.findViewById(R.id.tv_content);
        }

        private void showDefault() {
            avatar.setImageId(R.drawable.ic_default_head);
            nickView.setText("未知");
            // Resource id 0 clears the gender icon instead of showing a wrong one.
            genderIcon.setImageResource(0);
            contentView.setText(null);
        }

        /**
         * Builds "school college grade" separated by spaces and appends the grade only when it is
         * positive. Example: a grade of 0 gives "School College " with a trailing space.
         */
        private void bindSchoolInfo(TextView contentView, User user, CharSequence keyword) {
            StringBuilder info = new StringBuilder();

            info.append(user.getSchoolName()).append(" ");
            info.append(user.getCollegeName()).append(" ");
            if (user.getGrade() > 0) {
                info.append(user.getGrade());
            }
            // highlightText reports false when it did not handle the text, and then the plain
            // string is set.
            if (!CharsetUtil.highlightText(contentView, info.toString(), keyword)) {
                contentView.setText(info.toString());
            }
        }

        private void bindUser(User user, CharSequence keyword) {
            // Requests an avatar cropped to a square of 40dp in pixels.
            final int size = ImageUrlUtils.getFortyDpPx();
            String url = ImageUrlUtils.toCropUrl(user.getHead(), size, size);
            avatar.setImageUrl(url);

            if (!CharsetUtil.highlightText(nickView, user.getName(), keyword)) {
                nickView.setText(user.getName());
            }

            // Gender 1 gets the male icon; any other value, including 0, gets the female icon.
            genderIcon.setImageResource(
                    (user.getGender() == 1) ?
                            R.drawable.ic_male :
                            R.drawable.ic_female
            );

            bindSchoolInfo(contentView, user, keyword);
        }

        public void bind(final SpecialContact friendProfile, final CharSequence keyword, final BaseActivity activity) {
            boundProfile = friendProfile;
            // Starts an async user load. Each callback first checks that this holder still shows
            // the same item and that the activity is alive before writing to views.
            friendProfile.loadUser().subscribe(
                    new Action1<User>() {
                        @Override
                        public void call(User user) {
                            // Stale result: the holder was rebound to another item before this
                            // load finished.
                            if (boundProfile != friendProfile) {
                                return;
                            }
                            // When the activity is destroyed, the result is only logged and views
                            // are left untouched.
                            if(activity.isDestroyed()) {
                                LogUtils.logInfo("FriendAdapter", activity + " is destroyed");
                            }else{
                                if (user != null) {
                                    bindUser(user, keyword);
                                } else {
                                    LogUtils.logInfo("FriendAdapter", "friendProfile.getUserObservable: null user");
                                    // A null user shows the "unknown" placeholder rather than
                                    // leaving the previous item's data.
                                    showDefault();
                                }
                            }

                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The error is logged before the staleness check, so errors for stale
                            // items are still recorded.
                            LogUtils.logException("FriendAdapter", throwable);
                            if (boundProfile != friendProfile) {
                                return;
                            }
                            if(activity.isDestroyed()) {
                                LogUtils.logInfo("FriendAdapter", activity + " is destroyed");
                            }else{
                                showDefault();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Row for the fixed new-request and secret-chat entries: static icon, title and unread badge.
     */
    private static class NewOrGroupViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView avatar;
        public final TextView nickView;
        public final TextView badgeView;

        public NewOrGroupViewHolder(View itemView) {
            super(itemView);

            avatar = (RoundImageView)itemView.findViewById(R.id.iv_header);
            nickView = (TextView)itemView.findViewById(R.id.tv_nick);
            badgeView = (TextView)itemView.findViewById(R.id.tv_badge);
        }

        public void bind(final SpecialContact friendProfile) {
            avatar.setImageId(friendProfile.getIconRes());
            nickView.setText(friendProfile.getTitle());
            // The badge shows the item's unread count through ImUtils.
            ImUtils.setUnreadBadge(badgeView, friendProfile.getUnreadCount());
        }
    }

    private static class IndexViewHolder extends RecyclerView.ViewHolder {
        public final TextView nickView;

        public IndexViewHolder(View itemView) {
            super(itemView);

            nickView = (TextView)itemView.findViewById(R.id.tv_nick);
        }

        public void bind(final SpecialContact profile) {
            nickView.setText(profile.getTitle());
        }
    }

    /**
     * Shared by the bind-phone and may-know layouts. Either view may be missing from a given
     * layout, so each is null-checked before use.
     */
    private static class BindMobileViewHolder extends RecyclerView.ViewHolder {
        public final TextView bindButton;
        public final RelativeLayout tipsLayout;

        public BindMobileViewHolder(View itemView) {
            super(itemView);

            bindButton = (TextView)itemView.findViewById(R.id.tv_bind);
            tipsLayout = (RelativeLayout)itemView.findViewById(R.id.rl_tips);
        }

        public void bind() {
            if (bindButton != null) {
                bindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindMobileActivity.launchMe(bindButton.getContext());
                    }
                });
            }

            if (tipsLayout != null) {
                // The tips bar is hidden once the stored user info has a non-empty mobile number
                // and shown otherwise.
                boolean bind = !TextUtils.isEmpty(UserPrefs.getUserInfo(itemView.getContext()).getMobile());
                tipsLayout.setVisibility(bind?View.GONE:View.VISIBLE);
                tipsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindMobileActivity.launchMe(itemView.getContext());
                    }
                });
            }
        }
    }
    //MAY_I_KNOWN可能认识的人的好友
    private static class UserListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are package-visible so the adapter can attach click listeners to the root and the
         * add-friend button.
         */
        RelativeLayout rootLayout;
        RoundImageView headerView;
        ImageView genderIcon;
        TextView nameView;
        TextView descView;
        TextView makeFriendButton;
        /**
         * Last item bound. Async results for any other item are dropped, as in FriendViewHolder.
         */
        private SpecialContact boundProfile;
        public UserListViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_user_list_root_rl);
            headerView = (RoundImageView) itemView.findViewById(R.id.item_user_list_header_img);
            genderIcon = (ImageView) itemView.findViewById(R.id.img_user_list_gender);
            nameView = (TextView) itemView.findViewById(R.id.item_user_list_name_tv);
            descView = (TextView) itemView.findViewById(R.id.item_user_list_desc);
            makeFriendButton = (TextView) itemView.findViewById(R.id.tv_user_list_make_friend);
        }


        private void showDefault() {
            headerView.setImageId(R.drawable.ic_default_head);
            nameView.setText("未知");
            genderIcon.setImageResource(0);
            descView.setText(null);
        }

        private void bindUser(User user) {
            final int size = ImageUrlUtils.getFortyDpPx();
            String url = ImageUrlUtils.toCropUrl(user.getHead(), size, size);
            headerView.setImageUrl(url);

            // Gender 2 gets the female icon; any other value gets the male icon.
            genderIcon.setImageResource(
                    (user.getGender() == 2) ?
                           R.drawable.ic_female:R.drawable.ic_male
            );
            nameView.setText(user.getName());
            // The second line shows the user's may-know reason text.
            descView.setText(user.getMay_know_reason_desc());
        }

        /**
         * Loads the user and fills the row once loaded. It checks for a stale item, a destroyed
         * activity and a null user the same way FriendViewHolder.bind does.
         */
        public void bind(final SpecialContact friendProfile,final BaseActivity activity) {
            boundProfile = friendProfile;
            friendProfile.loadUser().subscribe(
                    new Action1<User>() {
                        @Override
                        public void call(User user) {
                            if (boundProfile != friendProfile) {
                                return;
                            }
                            if(activity.isDestroyed()) {
                                LogUtils.logInfo("FriendAdapter", activity + " is destroyed");
                            }else{
                                if (user != null) {
                                    bindUser(user);
                                } else {
                                    LogUtils.logInfo("FriendAdapter", "friendProfile.getUserObservable: null user");
                                    showDefault();
                                }
                            }

                        }
                    },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.logException("FriendAdapter", throwable);
                            if (boundProfile != friendProfile) {
                                return;
                            }
                            if(activity.isDestroyed()) {
                                LogUtils.logInfo("FriendAdapter", activity + " is destroyed");
                            }else{
                                showDefault();
                            }
                        }
                    }
            );
        }

    }
}
