/*
 * Carries one match result (a uid, a distance and a daily user count) and lets Android pass it
 * between components through a Parcel.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchObject implements Parcelable {
    private String uid;
    private long distance;
    private int today_user;

    /**
     * The framework calls this to rebuild instances; it hands each Parcel to the constructor
     * below.
     */
    public static final Parcelable.Creator<MatchObject> CREATOR = new Parcelable.Creator<MatchObject>() {
        @Override
        public MatchObject createFromParcel(Parcel in) {
            return new MatchObject(in);
        }

        @Override
        public MatchObject[] newArray(int size) {
            return new MatchObject[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them: string, long, then int. Changing
     * one side without the other shifts every value read back.
     */
    protected MatchObject(Parcel in) {
        this.uid = in.readString();
        this.distance = in.readLong();
        this.today_user = in.readInt();
    }

    public MatchObject() {
    }

    public long getDistance() {
        return distance;
    }

    public int getToday_user() {
        return today_user;
    }

    public String getUid() {
        return uid;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setToday_user(int today_user) {
        this.today_user = today_user;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeLong(distance);
        dest.writeInt(today_user);
    }
}
