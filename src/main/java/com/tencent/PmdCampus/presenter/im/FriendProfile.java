/*
 * A ProfileSummary built from a TIM profile, an app User, or a fixed display name. The static
 * constants are name-only instances that getAvatarRes and getUnreadCount recognize by identity.
 * getName takes the first available of fixed name, User name, profile remark, nickname and
 * identifier. getIdentify prefers the User uid over the profile identifier. Selection, tag and
 * unread count are mutable per-instance state.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMUserProfile;

import rx.Observable;

public class FriendProfile implements ProfileSummary {

    public static final FriendProfile PROFILE_HEADER = new FriendProfile("");

    public static final FriendProfile PROFILE_NEW_FRIEND = new FriendProfile("新的好友申请");

	public static final FriendProfile PROFILE_GROUP_CHAT = new FriendProfile("秘密聊");

	public static final FriendProfile PROFILE_BIND_MOBILE = new FriendProfile("绑定手机");

	public static final FriendProfile PROFILE_MAYBE_FRIENDS = new FriendProfile("可能认识的人");
    
    private String mTag;

    /**
     * Read back only for PROFILE_NEW_FRIEND, and every other instance reports -1.
     */
    private long mUnreadCount;
    
    private TIMUserProfile profile;

    private String mName;

    User mUser;
    
    private boolean isSelected;
    
    public FriendProfile(TIMUserProfile profile) {
		this.profile = profile;
	}
    
    FriendProfile(String name) {
    	mName = name;
    }

	public FriendProfile(User user) {
		mUser = user;
	}

	@Override
    public int getAvatarRes() {
        // Checked by identity, so a new instance made with the same name still gets the default
        // head.
        return this == PROFILE_NEW_FRIEND
                ? R.drawable.ic_new_friends
                : this == PROFILE_GROUP_CHAT
                ? R.drawable.ic_my_group_chat
				: R.drawable.ic_default_head;
    }

    public String getGroupName() {
    	// A profile with no friend groups gets a fixed placeholder label, otherwise its first
    	// group name, and a missing profile gives an empty string.
    	return profile != null ? profile.getFriendGroups().size() == 0 ? "未知分组" : profile.getFriendGroups().get(0) : "";
	}
    
    @Override
    public String getName() {
    	// For example, a profile with an empty remark and nickname "Bo" yields "Bo", and with both
    	// empty it yields the identifier.
    	return mName != null ? mName : mUser != null ? mUser.getName() : profile != null ? !profile.getRemark().equals("") ? profile
				.getRemark() : !profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier() : "";
    }

	public String getRemark() {
		return profile != null ? profile.getRemark() : "";
	}
    
    public String getTag() {
        return mTag;
    }
    
    public long getUnreadCount() {
        return
                this == PROFILE_NEW_FRIEND
                        ? mUnreadCount
                        : this == PROFILE_GROUP_CHAT
                                ? -1
                                : -1;
    }

	public User getUser() {
		return mUser;
	}

	public Observable<User> getUserObservable() {
		return CampusApplication.getCampusApplication().getCampusUserCache()
				.queryNameAndHead(getIdentify());
	}

	@Override
	public String getAvatarUrl() {
		// User-backed and name-only instances have no profile, so they return null here.
		return profile != null ? profile.getFaceUrl() : null;
	}

	@Override
	public void onClick(Context packageContext) {

	}
	
	public boolean isSelected() {
		return isSelected;
	}
	

	@Override
	public String getIdentify() {
		// Name-only constants have neither User nor profile and return an empty string.
		return mUser != null ? mUser.getUid() : profile != null ? profile.getIdentifier() : "";
	}

	@Override
	public String getDescription() {
		return null;
	}

	public void setIsSelected(boolean bSelected) {
		this.isSelected = bSelected;
	}
	
    public void setTag(String tag) {
        mTag = tag;
    }
    
    public void setUnreadCount(long unreadCount) {
        mUnreadCount = unreadCount;
    }
    
    
}
