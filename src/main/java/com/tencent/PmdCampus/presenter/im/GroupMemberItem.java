/*
 * A list item built from a TIMGroupMemberInfo. It copies nickname, id, role and timestamp at
 * construction. Title and avatar read the info.d() map on each call, so "anonym_nick" and
 * "anonym_head" entries take precedence over the stored nickname.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupMemberInfo;

/**
 * 群成员.
 */
public class GroupMemberItem implements MenuItem2 {
    private TIMGroupMemberInfo info;
    private String nickname;
    private String id;
    private TIMGroupMemberRoleType role;
    /**
     * Taken from info.e() at construction and not read by any method here.
     */
    private long timestamp;

    public GroupMemberItem(TIMGroupMemberInfo info) {
        this.info = info;
        nickname = info.c();
        id = info.b();
        timestamp = info.e();
        role = info.a();
    }

    /**
     * Appends the UTF-8 decoded "anonym_head" bytes to a fixed prefix. Returns null when there is
     * no such entry.
     */
    public String getAvatarUrl() {
        byte[] bytes = info.d().get("anonym_head");
        if (bytes != null) {
            return "http://static.example/anonym_head/" + CharsetUtil.bytesToUtf8String(bytes);
        }
        return null;
    }

    /**
     * Order: the "anonym_nick" entry, then the stored nickname if non-empty, then the placeholder
     * "路人甲". The stored nickname must be non-null because equals is called on it.
     */
    @Override
    public String getTitle() {
        byte[] bytes = info.d().get("anonym_nick");
        if (bytes != null) {
            return CharsetUtil.bytesToUtf8String(bytes);
        } else {
            if (!nickname.equals(""))
                return nickname;
            else
                return "路人甲";
        }
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    @Override
    public String getDescription() {
        return id;
    }

    @Override
    public void onClick(Context context) {

    }
}
