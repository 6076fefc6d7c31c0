/*
 * Parcelable pair of ints, gcid and num, set by the two-argument constructor or the setters and
 * copied through a Parcel in the order gcid then num.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Extra implements Parcelable {

    public static final Creator<Extra> CREATOR = new Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel source) {
            return new Extra(source);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };

    public Extra() {

    }

    public Extra(int gcid, int num) {
        this.gcid = gcid;
        this.num = num;
    }

    private int gcid;
    private int num;

    /**
     * Private, so outside code gets instances only through CREATOR or the public constructors. Its
     * reads must match the order used by writeToParcel.
     */
    private Extra(Parcel in) {
        gcid = in.readInt();
        num = in.readInt();
    }

    public int getGcid() {
        return gcid;
    }

    public int getNum() {
        return num;
    }

    public void setGcid(int gcid) {
        this.gcid = gcid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gcid);
        dest.writeInt(num);
    }
}
