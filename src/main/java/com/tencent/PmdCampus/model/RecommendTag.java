/*
 * Holds a type string and a description string, and moves them through an Android Parcel, writing
 * type before desc and reading them back in that same order.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reason shown for recommending a user.
 */
public class RecommendTag implements Parcelable {

    private String type;
    private String desc;

    public RecommendTag() {
    }

    /**
     * Stores both strings as given, nulls included; the no-argument constructor leaves both null.
     */
    public RecommendTag(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Reads type then desc, matching writeToParcel; a null written by writeString comes back as
     * null.
     */
    protected RecommendTag(Parcel in) {
        type = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendTag> CREATOR = new Creator<RecommendTag>() {
        @Override
        public RecommendTag createFromParcel(Parcel in) {
            return new RecommendTag(in);
        }

        @Override
        public RecommendTag[] newArray(int size) {
            return new RecommendTag[size];
        }
    };
}
