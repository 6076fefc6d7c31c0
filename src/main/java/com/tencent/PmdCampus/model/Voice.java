/*
 * Holds a voice clip's url and secs, and parcels them with the string first and the int second.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voice clip: its URL and length in seconds.
 */
public class Voice implements Parcelable {

    private String url;
    /**
     * secs is stored as given; no method here checks that it is positive.
     */
    private int secs;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSecs() {
        return secs;
    }

    public void setSecs(int secs) {
        this.secs = secs;
    }

    public Voice() {
    }

    /**
     * url must be read before secs because writeToParcel writes them in that order.
     */
    protected Voice(Parcel in) {
        url = in.readString();
        secs = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(secs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Voice> CREATOR = new Creator<Voice>() {
        @Override
        public Voice createFromParcel(Parcel in) {
            return new Voice(in);
        }

        @Override
        public Voice[] newArray(int size) {
            return new Voice[size];
        }
    };
}
