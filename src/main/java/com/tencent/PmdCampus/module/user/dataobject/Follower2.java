/*
 * Bean for one follower entry, pairing a User with raw lists of contents and coupons, a long time
 * value and an openid; toString covers only the user, the contents and the time.
 */
package com.tencent.PmdCampus.module.user.dataobject;

import java.util.List;

/**
 * 用户粉丝
 */
public class Follower2 {

    private User mUser;
    private List contents;

    private long pTime;
    /**
     * There is no getter for this field here, and toString leaves it out.
     */
    private String openid;

    /**
     * Raw List like contents, and also omitted from toString.
     */
    private List coupons;


    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    public List getContents() {
        return contents;
    }

    public void setContents(List contents) {
        this.contents = contents;
    }

    public long getPTime() {
        return pTime;
    }

    public void setPTime(long pTime) {
        this.pTime = pTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public List getCoupons() {
        return coupons;
    }

    public void setCoupons(List coupons) {
        this.coupons = coupons;
    }

    @Override
    public String toString() {
        return "Follower{" +
                "mUser=" + mUser +
                ", mContents=" + contents +
                ", pTime=" + pTime +
                '}';
    }
}
