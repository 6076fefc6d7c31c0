/*
 * Holds one feed item with its author, content, like data, comments and optional linked objects,
 * including another Tweet, and moves the whole tree through an Android Parcel. Convenience getters
 * read into content, comments and creater and return empty values when those are null.
 * writeToParcel and the Parcel constructor handle 23 values in one fixed order. Nested objects go
 * through their own writeParcelable and readParcelable, so a forwarded tweet is written and read
 * by the same code, recursively.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Collections;
import java.util.List;

/**
 * A tweet. type 0 is a plain tweet, 100 wraps a popo, 300 a post; tweet is the forwarded one.
 */
public class Tweet implements Parcelable {

    private String tweetid;
    private String uniqid;
    private Integer type;
    private User creater;
    private UserHead userhead;
    private long ctime;
    private Content content;
    private Integer thumbnum;
    private List<User> thumbusers;
    private long mythumb;
    /**
     * Starts as an empty wrapper so a new Tweet has a comment object, but setComments,
     * setInnercomments and the Parcel constructor can still make it null, which is why the comment
     * getters check for null.
     */
    private CommentWrapper comments = new CommentWrapper();
    private PoPoFeed popo;
    private Posts bbs;
    private Team team;
    private Tweet tweet;
    private String gret;
    private boolean source_deleted;
    private float lat;
    private float lng;
    private String desc;
    private String desc2;
    private String recommenddesc;
    private String may_know_reason;

    /**
     * Returns the same field as getMay_know_reason.
     */
    public String getMayKonwReason() {
        return may_know_reason;
    }

    public String getContentText() {
        // Null content gives an empty string, but a content whose text is null still gives null.
        return content == null ? "" : content.getText();
    }

    public List<String> getContentPics() {
        // Falls back to Collections.emptyList when content or its pics are null; that list is
        // immutable, so callers that add to the result get UnsupportedOperationException. When
        // pics exist, the content's own list is returned, and edits to it change the tweet.
        return content == null || content.getPics() == null ? Collections.<String>emptyList() : content.getPics();
    }

    public List<String> getAlbumPics() {
        // Same result as getContentPics.
        return getContentPics();
    }

    /**
     * Same as getComments: the tweet's page of comments.
     */
    public CommentWrapper getInnercomments() {
        return comments;
    }

    public void setInnercomments(CommentWrapper innercomments) {
        this.comments = innercomments;
    }

    public List<Comment> getCommentData() {
        // Unlike getContentPics, this returns null rather than an empty list when comments is
        // null, and it can also return a null list held by the wrapper.
        return comments == null ? null : comments.getData();
    }

    public int getCommentTotalSize() {
        // 0 when comments is null, otherwise the stored total, which need not equal the list size.
        return comments == null ? 0 : comments.getTotal();
    }

    public String getOwnerUid() {
        // Empty string when creater is null; the name and head getters below follow the same
        // pattern.
        return creater == null ? "" : creater.getUid();
    }

    public String getOwnerName() {
        return creater == null ? "" : creater.getName();
    }

    public String getOwnerHeader() {
        return creater == null ? "" : creater.getHead();
    }

    /**
     * Overload for int arguments: the value widens to long and lands in the same field as
     * setMythumb(long). A call with an int argument such as 1 picks this overload.
     */
    public void setMythumb(int mythumb) {
        this.mythumb = mythumb;
    }

    public String getTweetid() {
        return tweetid;
    }

    public void setTweetid(String tweetid) {
        this.tweetid = tweetid;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public User getCreater() {
        return creater;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    public UserHead getUserhead() {
        return userhead;
    }

    public void setUserhead(UserHead userhead) {
        this.userhead = userhead;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Integer getThumbnum() {
        return thumbnum;
    }

    public void setThumbnum(Integer thumbnum) {
        this.thumbnum = thumbnum;
    }

    public List<User> getThumbusers() {
        return thumbusers;
    }

    public void setThumbusers(List<User> thumbusers) {
        this.thumbusers = thumbusers;
    }

    public long getMythumb() {
        return mythumb;
    }

    public void setMythumb(long mythumb) {
        this.mythumb = mythumb;
    }

    public CommentWrapper getComments() {
        return comments;
    }

    public void setComments(CommentWrapper comments) {
        this.comments = comments;
    }

    public PoPoFeed getPopo() {
        return popo;
    }

    public void setPopo(PoPoFeed popo) {
        this.popo = popo;
    }

    public Posts getBbs() {
        return bbs;
    }

    public void setBbs(Posts bbs) {
        this.bbs = bbs;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Tweet getTweet() {
        return tweet;
    }

    public void setTweet(Tweet tweet) {
        this.tweet = tweet;
    }

    public String getGret() {
        return gret;
    }

    public void setGret(String gret) {
        this.gret = gret;
    }

    public boolean isSource_deleted() {
        return source_deleted;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getRecommenddesc() {
        return recommenddesc;
    }

    public void setRecommenddesc(String recommenddesc) {
        this.recommenddesc = recommenddesc;
    }

    public String getMay_know_reason() {
        return may_know_reason;
    }

    public void setMay_know_reason(String may_know_reason) {
        this.may_know_reason = may_know_reason;
    }

    public Tweet() {
    }

    /**
     * Reads must match writeToParcel value for value; adding or moving a field on only one side
     * shifts every later read.
     */
    protected Tweet(Parcel in) {
        tweetid = in.readString();
        uniqid = in.readString();
        // readValue restores a boxed Integer, including null, which readInt could not represent.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        creater = in.readParcelable(User.class.getClassLoader());
        userhead = in.readParcelable(UserHead.class.getClassLoader());
        ctime = in.readLong();
        content = in.readParcelable(Content.class.getClassLoader());
        thumbnum = (Integer) in.readValue(Integer.class.getClassLoader());
        thumbusers = in.createTypedArrayList(User.CREATOR);
        mythumb = in.readLong();
        // If a null wrapper was written, this yields null and replaces the empty wrapper set by
        // the field initializer.
        comments = in.readParcelable(CommentWrapper.class.getClassLoader());
        popo = in.readParcelable(PoPoFeed.class.getClassLoader());
        bbs = in.readParcelable(Posts.class.getClassLoader());
        team = in.readParcelable(Team.class.getClassLoader());
        // Rebuilds a nested tweet through this same constructor, so a chain of forwarded tweets is
        // read one level per call.
        tweet = in.readParcelable(Tweet.class.getClassLoader());
        gret = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        source_deleted = in.readByte() != 0;
        lat = in.readFloat();
        lng = in.readFloat();
        desc = in.readString();
        desc2 = in.readString();
        recommenddesc = in.readString();
        may_know_reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tweetid);
        dest.writeString(uniqid);
        // writeValue records a type tag along with the value, so a null Integer survives the round
        // trip.
        dest.writeValue(type);
        dest.writeParcelable(creater, flags);
        dest.writeParcelable(userhead, flags);
        dest.writeLong(ctime);
        dest.writeParcelable(content, flags);
        dest.writeValue(thumbnum);
        dest.writeTypedList(thumbusers);
        dest.writeLong(mythumb);
        dest.writeParcelable(comments, flags);
        dest.writeParcelable(popo, flags);
        dest.writeParcelable(bbs, flags);
        dest.writeParcelable(team, flags);
        dest.writeParcelable(tweet, flags);
        dest.writeString(gret);
        // The boolean is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(source_deleted ? (byte) 1 : (byte) 0);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        dest.writeString(desc);
        dest.writeString(desc2);
        dest.writeString(recommenddesc);
        dest.writeString(may_know_reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tweet> CREATOR = new Creator<Tweet>() {
        @Override
        public Tweet createFromParcel(Parcel in) {
            return new Tweet(in);
        }

        @Override
        public Tweet[] newArray(int size) {
            return new Tweet[size];
        }
    };
}
