/*
 * Parcelable holder for three lists of tag strings named def, red and hot. Any of the lists may be
 * null. writeToParcel and the Parcel constructor handle them in the same def, red, hot order.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 动态标签
 */
public class BBsTags implements Parcelable {
    private List<String> def;
    private List<String> red;
    private List<String> hot;

    public BBsTags() {
    }

    public List<String> getDef() {
        return def;
    }

    public List<String> getHot() {
        return hot;
    }

    public List<String> getRed() {
        return red;
    }

    public void setDef(List<String> def) {
        this.def = def;
    }

    public void setHot(List<String> hot) {
        this.hot = hot;
    }

    public void setRed(List<String> red) {
        this.red = red;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList records a null list as a null marker, so createStringArrayList reads it
        // back as null rather than as an empty list. The three calls must keep this order to match
        // the constructor.
        dest.writeStringList(def);
        dest.writeStringList(red);
        dest.writeStringList(hot);
    }

    protected BBsTags(Parcel in) {
        this.def = in.createStringArrayList();
        this.red = in.createStringArrayList();
        this.hot = in.createStringArrayList();
    }

    public static final Creator<BBsTags> CREATOR = new Creator<BBsTags>() {
        @Override
        public BBsTags createFromParcel(Parcel source) {
            return new BBsTags(source);
        }

        @Override
        public BBsTags[] newArray(int size) {
            return new BBsTags[size];
        }
    };
}
