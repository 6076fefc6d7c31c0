/*
 * A MenuItem2 entry that is either one of the labelled singletons (new friend request, secret
 * chat, default, bind phone, people you may know) or a wrapper around a User or a TIMUserProfile.
 * The title and description come from whichever of label, user or friendEntity is set, checked in
 * that order. Singletons are recognised by reference. Only NEW_FRIEND_REQUEST reports its stored
 * unread count; every other entry reports -1.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMUserProfile;

import rx.Observable;

public class SpecialContact implements MenuItem2{
    public static final SpecialContact NEW_FRIEND_REQUEST = new SpecialContact("新的好友申请");

    public static final SpecialContact SECRET_CHAT = new SpecialContact("秘密聊");

    /**
     * The empty label is still non-null, so getTitle returns "" for DEFAULT instead of falling
     * through to user or profile data.
     */
    public static final SpecialContact DEFAULT = new SpecialContact("");

    public static final SpecialContact BIND_PHONE = new SpecialContact("绑定手机");

    public static final SpecialContact MAYBE_KNOWN = new SpecialContact("可能认识的人");

    private String label;

    private long unreadCount;

    private String extraText;

    private User user;

    private TIMUserProfile friendEntity;


    public SpecialContact(User user){
        this.user = user;
    }
    public SpecialContact(TIMUserProfile friendEntity){
        this.friendEntity = friendEntity;
    }
    /**
     * Package-private, so only code in this package can create labelled entries.
     */
    SpecialContact(String label){
        this.label = label;
    }

    /**
     * Compares by reference; every other entry, including user- and profile-backed ones, gets the
     * default head icon.
     */
    public int getIconRes(){
        if(this == NEW_FRIEND_REQUEST) {
            return R.drawable.ic_new_friends;
        } else if(this == SECRET_CHAT) {
            return R.drawable.ic_my_group_chat;
        } else {
            return R.drawable.ic_default_head;
        }
    }

    public void setUnreadCount(long unreadCount){
        this.unreadCount = unreadCount;
    }

    public void setExtraText(String extraText){
        this.extraText = extraText;
    }

    @Override
    public void onClick(final Context context) {
    }

    @Override
    public String getTitle() {
        // For a profile, d() is used when it is non-empty, then b() when it is non-empty, and
        // otherwise a(). Both d() and b() must be non-null, because equals is called on them.
        return label != null ? label :
                user != null ? user.getName() :
                        friendEntity != null ? !friendEntity.d().equals("") ?
                                friendEntity.d(): !friendEntity.b().equals("") ? friendEntity.b() : friendEntity.a() : "";
    }

    @Override
    public String getDescription() {
        // loadUser uses this as the user id, so a labelled entry requests the user with id "".
        return user != null ? user.getUid() :
                friendEntity != null ? friendEntity.a() : "";
    }

    public String getDescription2(){
        return friendEntity != null ? friendEntity.c() : null;
    }

    public Observable<User> loadUser() {
        return CampusApplication.getInstance().getFriendshipManager().getUser(getDescription());
    }

    public long getUnreadCount(){
        // No equals override is declared here, so this is a reference comparison. Both other
        // branches return -1, so an unread count set on any other entry is never reported.
        if(SpecialContact.NEW_FRIEND_REQUEST.equals(this))
            return unreadCount;
        else if(SpecialContact.SECRET_CHAT.equals(this))
        {
            return -1;
        }
        else
            return -1;
    }

    public String getExtraText(){
        return extraText;
    }
}
