/*
 * Holds a single description string and makes it parcelable by writing and reading just that one
 * string, so both sides stay in step.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MayKnowReson implements Parcelable {

    private String desc;

    public static final Parcelable.Creator<MayKnowReson> CREATOR = new Parcelable.Creator<MayKnowReson>() {
        @Override
        public MayKnowReson createFromParcel(Parcel in) {
            return new MayKnowReson(in);
        }

        @Override
        public MayKnowReson[] newArray(int size) {
            return new MayKnowReson[size];
        }
    };

    /**
     * Reads the one string that writeToParcel wrote; a null desc written there comes back as null.
     */
    protected MayKnowReson(Parcel in) {
        desc = in.readString();
    }

    public MayKnowReson() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
    }
}
