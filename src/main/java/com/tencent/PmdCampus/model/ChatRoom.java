/*
 * Data for one chat room: group id, latitude and longitude, introduction text, member count, and a
 * drawable resource id for its image.
 */
package com.tencent.PmdCampus.model;

/**
 * 聊天室实体类
 */
public class ChatRoom {
    private String groupid;
    private double lat;// 纬度
    private double lng;// 经度
    private String introduction;// 介绍
    private int membernum;// 成员人数
    /**
     * Defaults to 0 when never set.
     */
    private int imgDrawableId;

    public String getGroupid() {
        return groupid;
    }

    public int getImgDrawableId() {
        return imgDrawableId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getMembernum() {
        return membernum;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setImgDrawableId(int imgDrawableId) {
        this.imgDrawableId = imgDrawableId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Takes a boxed Double, unlike setLng, which takes a primitive. Passing null throws
     * NullPointerException when the value is unboxed into the double field.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMembernum(int membernum) {
        this.membernum = membernum;
    }
}
