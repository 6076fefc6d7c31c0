/*
 * Holds a school's id, name, header_name and post_num, and parcels all four so that a User can
 * carry its school inside its own parcel.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A school; header_name is the group label a school list shows above it.
 */
public class UserSchool implements Parcelable {

    private int id;
    private String name;
    private String header_name;
    /**
     * post_num has a getter and is parcelled, but this class gives it no setter.
     */
    private int post_num;

    public UserSchool() {
    }

    /**
     * The two-argument constructor leaves header_name null and post_num 0.
     */
    public UserSchool(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public int getPost_num() {
        return post_num;
    }

    /**
     * Reads id, name, header_name and post_num in the order writeToParcel writes them; either
     * string may come back null.
     */
    protected UserSchool(Parcel in) {
        id = in.readInt();
        name = in.readString();
        header_name = in.readString();
        post_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(header_name);
        dest.writeInt(post_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * User's Parcel constructor reaches this CREATOR through readParcelable to rebuild a nested
     * school.
     */
    public static final Creator<UserSchool> CREATOR = new Creator<UserSchool>() {
        @Override
        public UserSchool createFromParcel(Parcel in) {
            return new UserSchool(in);
        }

        @Override
        public UserSchool[] newArray(int size) {
            return new UserSchool[size];
        }
    };
}
