/*
 * Request data for creating a chat room: coordinates, Name, Introduction, FaceUrl and UniqId.
 */
package com.tencent.PmdCampus.model;

/**
 * 创建聊天室
 */
public class CreateChat {

    /**
     * lng and lat are floats, unlike ChatRoom's doubles. A float keeps about seven significant
     * digits, so near 113 degrees the smallest step it can store is about 0.0000076 degrees.
     */
    private float lng;
    private float lat;
    private String Name;
    private String Introduction;
    private String FaceUrl;
    private String UniqId;

    public String getFaceUrl() {
        return FaceUrl;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

    public String getName() {
        return Name;
    }

    public String getUniqId() {
        return UniqId;
    }

    public void setFaceUrl(String faceUrl) {
        FaceUrl = faceUrl;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUniqId(String uniqId) {
        UniqId = uniqId;
    }
}
