/*
 * Adapts an IM group record to the ProfileSummary interface, exposing the group id, face URL and a
 * one-line display name. It is built either from cached info, which also carries the current
 * user's own membership info, or from group details alone. setProfile later replaces both parts
 * from fresh cached info.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.TIMGroupBasicSelfInfo;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupMemberRoleType;

public class GroupProfile implements ProfileSummary {

    private TIMGroupDetailInfo profile;
    private TIMGroupBasicSelfInfo selfInfo;

    public GroupProfile(TIMGroupCacheInfo profile) {
        this.profile = profile.getGroupInfo();
        this.selfInfo = profile.getSelfInfo();
    }

    /**
     * Built from details only, selfInfo stays unset, so getRole needs the cache-info constructor
     * or setProfile first.
     */
    public GroupProfile(TIMGroupDetailInfo profile) {
        this.profile = profile;
    }

    @Override
    public int getAvatarRes() {
        return 0;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIdentify() {
        return profile.getGroupId();
    }

    @Override
    public String getName() {
        // The introduction wins over the group name when it is non-empty, and newlines become
        // spaces, e.g. "Math\nclub" gives "Math club".
        return !TextUtils.isEmpty(profile.getGroupIntroduction()) ? profile.getGroupIntroduction().replace("\n", " ") :
                profile.getGroupName().replace("\n", " ");
    }

    public TIMGroupMemberRoleType getRole() {
        return this.selfInfo.getRole();
    }

    @Override
    public void onClick(Context context) {
        throw new UnsupportedOperationException();
    }

    public void setProfile(TIMGroupCacheInfo profile) {
        this.profile = profile.getGroupInfo();
        this.selfInfo = profile.getSelfInfo();
    }
}
