/*
 * Holds a college's numeric id and name, and flattens both into a Parcel so that a User can carry
 * its college inside its own parcel.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A college of a school.
 */
public class UserCollege implements Parcelable {

    private int id;
    private String name;

    public UserCollege() {
    }

    /**
     * The no-argument constructor leaves id at 0 and name null; this one sets both.
     */
    public UserCollege(int id, String name) {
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

    /**
     * Reads id then name, the order writeToParcel writes them; swapping either side would pair the
     * int read with string data.
     */
    protected UserCollege(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * User's Parcel constructor reaches this CREATOR through readParcelable to rebuild a nested
     * college.
     */
    public static final Creator<UserCollege> CREATOR = new Creator<UserCollege>() {
        @Override
        public UserCollege createFromParcel(Parcel in) {
            return new UserCollege(in);
        }

        @Override
        public UserCollege[] newArray(int size) {
            return new UserCollege[size];
        }
    };
}
