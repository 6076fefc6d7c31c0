/*
 * Models a paper-plane item (per the class comment) holding ids, content, a creation time string,
 * a fly count, a creator and an error string, and makes it parcelable. Nested Content and User
 * objects go through writeParcelable and come back with their own class loaders, so both types
 * must themselves be Parcelable.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 纸飞机
 */
public class Plain implements Parcelable {
    private String uniqid;
    private Content content;
    private String planeid;
    private String ctime;
    private int flynum;
    private User creater;
    private String error;

    /**
     * Framework entry point that rebuilds a Plain through the Parcel constructor.
     */
    public static final Parcelable.Creator<Plain> CREATOR = new Parcelable.Creator<Plain>() {
        @Override
        public Plain createFromParcel(Parcel in) {
            return new Plain(in);
        }

        @Override
        public Plain[] newArray(int size) {
            return new Plain[size];
        }
    };

    /**
     * Must read the seven values in the order writeToParcel writes them: uniqid, content, planeid,
     * ctime, flynum, creater, error. A mismatch misreads every later field.
     */
    protected Plain(Parcel in) {
        this.uniqid = in.readString();
        // Passing Content's class loader lets the Parcel locate the class while unmarshalling; a
        // null content written earlier reads back as null.
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.planeid = in.readString();
        this.ctime = in.readString();
        this.flynum = in.readInt();
        this.creater = in.readParcelable(User.class.getClassLoader());
        this.error = in.readString();
    }

    public Plain() {
    }

    public Content getContent() {
        return content;
    }

    public User getCreater() {
        return creater;
    }

    public String getCtime() {
        return ctime;
    }

    public String getError() {
        return error;
    }

    public int getFlynum() {
        return flynum;
    }

    public String getPlaneid() {
        return planeid;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCreater(User creater) {
        this.creater = creater;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFlynum(int flynum) {
        this.flynum = flynum;
    }

    public void setPlaneid(String planeid) {
        this.planeid = planeid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqid);
        dest.writeParcelable(content, flags);
        dest.writeString(planeid);
        dest.writeString(ctime);
        dest.writeInt(flynum);
        dest.writeParcelable(creater, flags);
        dest.writeString(error);
    }
}
