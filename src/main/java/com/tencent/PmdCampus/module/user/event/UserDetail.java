/*
 * Extends ServerResponse with a user's profile and related data: the User itself, a signature,
 * tags, a Coupon2 held as order, a verified flag, a count, and lists of members, coupons, albums
 * and pictures. Each field is set and read on its own through plain accessors, with no validation
 * and no link kept between fields.
 */
package com.tencent.PmdCampus.module.user.event;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.user.dataobject.User;

import java.util.List;

public class UserDetail extends ServerResponse{
    private User user;
    private String signature;
    private List tags; 
    /**
     * Typed as Coupon2 although named order; read and written through getOrder and setOrder.
     */
    private Coupon2 order; 
    private boolean verified;

    /**
     * A plain int, so it reads 0 until setCount is called; nothing here derives it from the size
     * of members or any other list.
     */
    private int count;
    private List members;
    private List coupons; 
    
    private List albums;
    
    private List pictureList;
    
    public List getMembers() {
        return members;
    }

    public void setMembers(List members) {
        this.members = members;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List getCoupons() {
        return coupons;
    }

    public void setCoupons(List coupons) {
        this.coupons = coupons;
    }
    
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List getTags() {
        return tags;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public Coupon2 getOrder() {
        return order;
    }

    public void setOrder(Coupon2 order) {
        this.order = order;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public List getPictureList() {
        return pictureList;
    }

    public void setPictureList(List pictureList) {
        this.pictureList = pictureList;
    }

    public void setAlbums(List aLbums) {
        this.albums = aLbums;
    }
}
