/*
 * Parcelable record holding an id, text content, an author User, an Extra payload, a creation
 * time, a uniqid and a subtype. It can be copied, printed and passed across Android Parcels. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BB implements Parcelable {
    private String commentid;
    private String content;
    private User user;
    private Extra extra;
    private long ctime;
    private String uniqid;
    private int subtype;
    /**
     * SUBTYPE_BB is 0, so a new BB whose subtype is never set already counts as SUBTYPE_BB.
     */
    public static final int SUBTYPE_GIFT = 100;
    public static final int SUBTYPE_ALL = 101;
    public static final int SUBTYPE_BB = 0;

    public BB() {
    }

    /**
     * Shallow copy: strings and primitives are copied, but user and extra are the same object
     * references as in bb, so a change made to either object through one BB shows in the other. A
     * null bb throws NullPointerException.
     */
    public BB(BB bb) {
        this.commentid = bb.commentid;
        this.content = bb.content;
        this.user = bb.user;
        this.ctime = bb.ctime;
        this.uniqid = bb.uniqid;
        this.subtype = bb.subtype;
        this.extra = bb.extra;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public Extra getExtra() {
        return extra;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getUniqid() {
        return uniqid;
    }

    public User getUser() {
        return user;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Includes only content, user and extra; commentid, ctime, uniqid and subtype are left
        // out.
        return "BB{" +
                "content='" + content + '\'' +
                ", user=" + user +
                ", extra=" + extra +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is commentid, content, user, ctime, uniqid, subtype, extra. The private
        // Parcel constructor must read in this same order, or values land in the wrong fields.
        dest.writeString(this.commentid);
        dest.writeString(this.content);
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.ctime);
        dest.writeString(this.uniqid);
        dest.writeInt(this.subtype);
        dest.writeParcelable(this.extra, 0);
    }

    private BB(Parcel in) {
        this.commentid = in.readString();
        this.content = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.ctime = in.readLong();
        this.uniqid = in.readString();
        this.subtype = in.readInt();
        this.extra = in.readParcelable(Extra.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild a BB from a Parcel; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<BB> CREATOR = new Creator<BB>() {
        @Override
        public BB createFromParcel(Parcel source) {
            return new BB(source);
        }

        @Override
        public BB[] newArray(int size) {
            return new BB[size];
        }
    };

}
