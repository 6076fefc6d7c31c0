/*
 * A list item backed by the two parts of a TIMGroupCacheInfo, member.a() and member.b(). Title,
 * description and avatar read the first part; role reads the second. update swaps both parts in
 * place, which lets GroupMemberCache refresh a cached entry without replacing the object.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupBasicSelfInfo;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupDetailInfo;

/**
 * 群成员.
 */
public class GroupMemberEntry implements MenuItem2 {
    private TIMGroupDetailInfo memberInfo;
    private TIMGroupBasicSelfInfo roleInfo;

    public GroupMemberEntry(TIMGroupCacheInfo member) {
        this.memberInfo = member.a();
        this.roleInfo = member.b();
    }

    public String getAvatar() {
        return memberInfo.d();
    }

    /**
     * Replaces both parts together, so title, description, avatar and role all come from the same
     * snapshot.
     */
    public void update(TIMGroupCacheInfo member) {
        memberInfo = member.a();
        roleInfo = member.b();
    }

    public TIMGroupMemberRoleType getRole() {
        return roleInfo.a();
    }

    @Override
    public String getTitle() {
        // Prefers c() when it is non-empty and falls back to b(). Newlines become spaces so the
        // title stays on one line, for example "a\nb" becomes "a b".
        if (!TextUtils.isEmpty(memberInfo.c())) {
            return memberInfo.c().replace("\n", " ");
        } else {
            return memberInfo.b().replace("\n", " ");
        }
    }

    @Override
    public String getDescription() {
        // GroupMemberCache matches entries by this value.
        return memberInfo.a();
    }

    @Override
    public void onClick(Context context) {
        // Clicking this item is not supported; any caller of onClick gets an exception.
        throw new UnsupportedOperationException();
    }
}
