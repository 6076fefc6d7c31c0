/*
 * Holds one comment with its author, the user it answers, thumb state, nested replies and votes,
 * and moves it between components as a Parcelable. Helper getters cover missing parts.
 * getExtContent prefers the rich text over plain content, and the id getters return "" when a user
 * is absent. The parcel constructor reads the fields in the order writeToParcel writes them,
 * nested objects and lists included.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import java.util.List;

/**
 * A comment on a tweet, popo or post. content is the plain text, contentex the rich content.
 */
public class Comment implements Parcelable {

    private String commentid;
    private String uniqid;
    private String resourceid;
    private String resourcetype;
    private String content;
    private Content contentex;
    private long ctime;
    private int floor;
    private User user;
    private User replyto;
    private int thumb;
    private boolean isthumb;
    private boolean ishost;
    private int replynum;
    /**
     * Replies are Comments themselves, so they are parceled recursively through CREATOR.
     */
    private List<Comment> replys;
    private List<Vote> vote;

    /**
     * True only when contentex exists and its picture list is non-null and non-empty.
     */
    public boolean hasPicture() {
        return contentex != null && contentex.getPics() != null && !contentex.getPics().isEmpty();
    }

    public String getExtContent() {
        // contentex's text is returned unless contentex is null or its text is null or empty. Then
        // plain content is returned, which may be null: content "hi" with contentex text "" gives
        // "hi".
        return contentex != null && !TextUtils.isEmpty(contentex.getText()) ? contentex.getText() : content;
    }

    public String getOwnId() {
        // Returns "" rather than null when there is no author, so an equals call on the result
        // cannot throw.
        return user == null ? "" : user.getUid();
    }

    public String getReplyToId() {
        return replyto == null ? "" : replyto.getUid();
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * contentex and ishost have no setters; they change only through a parcel or this class's own
     * code.
     */
    public Content getContentex() {
        return contentex;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getReplyto() {
        return replyto;
    }

    public void setReplyto(User replyto) {
        this.replyto = replyto;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public boolean isthumb() {
        return isthumb;
    }

    public void setIsthumb(boolean isthumb) {
        this.isthumb = isthumb;
    }

    public boolean ishost() {
        return ishost;
    }

    public int getReplynum() {
        return replynum;
    }

    public void setReplynum(int replynum) {
        this.replynum = replynum;
    }

    public List<Comment> getReplys() {
        return replys;
    }

    public void setReplys(List<Comment> replys) {
        this.replys = replys;
    }

    public List<Vote> getVote() {
        return vote;
    }

    public void setVote(List<Vote> vote) {
        this.vote = vote;
    }

    public Comment() {
    }

    protected Comment(Parcel in) {
        commentid = in.readString();
        uniqid = in.readString();
        resourceid = in.readString();
        resourcetype = in.readString();
        content = in.readString();
        // writeParcelable writes a marker for null, so a missing contentex, user or replyto comes
        // back as null.
        contentex = in.readParcelable(Content.class.getClassLoader());
        ctime = in.readLong();
        floor = in.readInt();
        user = in.readParcelable(User.class.getClassLoader());
        replyto = in.readParcelable(User.class.getClassLoader());
        thumb = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        isthumb = in.readByte() != 0;
        ishost = in.readByte() != 0;
        replynum = in.readInt();
        // A null list written by writeTypedList comes back null from createTypedArrayList, so
        // replys and vote can still be null after the round trip.
        replys = in.createTypedArrayList(Comment.CREATOR);
        vote = in.createTypedArrayList(Vote.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentid);
        dest.writeString(uniqid);
        dest.writeString(resourceid);
        dest.writeString(resourcetype);
        dest.writeString(content);
        dest.writeParcelable(contentex, flags);
        dest.writeLong(ctime);
        dest.writeInt(floor);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(replyto, flags);
        dest.writeInt(thumb);
        dest.writeByte(isthumb ? (byte) 1 : (byte) 0);
        dest.writeByte(ishost ? (byte) 1 : (byte) 0);
        dest.writeInt(replynum);
        dest.writeTypedList(replys);
        dest.writeTypedList(vote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Also used for replys, so nested replies are rebuilt through this same creator.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
