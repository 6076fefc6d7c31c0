/*
 * Holds a topic's name, icon string, introduction text and an int count, and moves them through an
 * Android Parcel. writeToParcel sends the three strings and then the int, and the Parcel
 * constructor reads them back in that order. Android uses the CREATOR field to rebuild Topic
 * objects and arrays of them.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic with its icon, introduction and the number of people who joined it.
 */
public class Topic implements Parcelable {

    private String name;
    private String icon;
    private String introduction;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Topic() {
    }

    /**
     * Reading num before the strings would take bytes meant for name, so the order here must track
     * writeToParcel exactly.
     */
    protected Topic(Parcel in) {
        name = in.readString();
        icon = in.readString();
        introduction = in.readString();
        num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(introduction);
        dest.writeInt(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
