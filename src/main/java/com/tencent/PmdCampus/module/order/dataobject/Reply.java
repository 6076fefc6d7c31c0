/*
 * Describes a reply: its author, the follow relation to that author, a creation time, one Content
 * and a related user. Only isFollowed derives anything; the rest are plain accessors.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;

import java.io.Serializable;

public class Reply implements Serializable {

    private User mUser;
    private Follower2 mFollowInfo;
    private long mCtime;
    private Content content;
    private User mRelateUser;

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    public long getmCtime() {
        return mCtime;
    }

    public void setmCtime(long mCtime) {
        this.mCtime = mCtime;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public User getmRelateUser() {
        return mRelateUser;
    }

    public void setmRelateUser(User mRelateUser) {
        this.mRelateUser = mRelateUser;
    }

    public void setFollowInfo(Follower2 followInfo) {
        mFollowInfo = followInfo;
    }

    public Follower2 getFollowInfo() {
        return mFollowInfo;
    }

    /**
     * False when no follow info is set; otherwise true only when the follow info's getPTime value
     * is positive, so zero or negative means not followed.
     */
    public boolean isFollowed() {
        return mFollowInfo != null && mFollowInfo.getPTime() > 0;
    }
}
