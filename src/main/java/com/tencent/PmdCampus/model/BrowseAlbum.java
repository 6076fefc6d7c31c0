/*
 * Describes one picture while browsing. It holds the picture URL, a dynamichead string, the
 * tweetid, text, the picture's number, the total picture count and the tweet's position.
 */
package com.tencent.PmdCampus.model;

public class BrowseAlbum {
    private String pic;
    private String dynamichead;
    private String tweetid;// 动态id
    /**
     * picNo and picSize are independent ints, both defaulting to 0. Nothing here checks that picNo
     * stays within picSize.
     */
    private int picNo;
    private int picSize;
    private String text;
    private int tweetPosition;

    public String getDynamichead() {
        return dynamichead;
    }

    public String getPic() {
        return pic;
    }

    public int getPicNo() {
        return picNo;
    }

    public int getPicSize() {
        return picSize;
    }

    public String getText() {
        return text;
    }

    public int getTweetPosition() {
        return tweetPosition;
    }

    public String getTweetid() {
        return tweetid;
    }

    public void setDynamichead(String dynamichead) {
        this.dynamichead = dynamichead;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicNo(int picNo) {
        this.picNo = picNo;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTweetPosition(int tweetPosition) {
        this.tweetPosition = tweetPosition;
    }

    public void setTweetid(String tweetid) {
        this.tweetid = tweetid;
    }
}
