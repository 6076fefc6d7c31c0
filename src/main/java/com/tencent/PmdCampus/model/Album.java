/*
 * Plain holder for one album entry: a picture URL, a tweetid, an optional video URL, and an
 * isAddBtn flag that marks the entry as an add button instead of content. All fields default to
 * null or false until set.
 */
package com.tencent.PmdCampus.model;

public class Album {
    private String picUrl;// 相册
    private String tweetid;// 动态id
    private String videoUrl;// 视频地址
    private boolean isAddBtn;


    public String getPicUrl() {
        return picUrl;
    }

    public String getTweetid() {
        return tweetid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public void setAddBtn(boolean addBtn) {
        isAddBtn = addBtn;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTweetid(String tweetid) {
        this.tweetid = tweetid;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
