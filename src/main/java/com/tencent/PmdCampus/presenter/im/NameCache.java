package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import java.util.HashMap;

public class NameCache {
    private HashMap<String, MemberEntry> entries = new HashMap<>();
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
}
