package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.User;

import java.util.HashMap;

import rx.Observable;

public class NameCache {
    private HashMap<String, GroupMemberEntry> entries = new HashMap<>();
    private HashMap<String, String> aliases = new HashMap<>();

    /**
     * An alias set through setAlias wins. A null or empty alias falls back to the group member
     * nickname.
     */
    public String getDisplayName(String id) {
        String alias = aliases.get(id);
        if(TextUtils.isEmpty(alias)) {
            return GroupMemberCache.getInstance().getMemberNickname(id);
        } else {
            return alias;
        }
    }

    public void setAlias(String id, String alias) {
        aliases.put(id, alias);
    }

    /** The user's name and head, from the cache if known. */
    public Observable<User> getUser(String uid) {
        return CampusApplication.getInstance().getCampusUserCache().queryNameAndHead(uid);
    }

    /** Same as getUser(String). */
    public Observable<User> getUserProfile(String uid) {
        return getUser(uid);
    }

    /** The user as the server gives it now. */
    public Observable<User> fetchUser(String uid) {
        return CampusApplication.getInstance().getCampusUserCache().queryNameAndHeadFromNet(uid);
    }

    /** Keeps the user's name and head for later lookups. */
    public void setUser(User user) {
        CampusApplication.getInstance().getCampusUserCache().updateEntry(user);
    }
}
