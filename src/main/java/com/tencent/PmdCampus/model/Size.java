/*
 * Holds a width, a height and a type as ints, and moves them through an Android Parcel in the
 * order w, h, type.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Width and height of a picture; type tells the kind of media.
 */
public class Size implements Parcelable {

    private int w;
    private int h;
    private int type;

    /**
     * One shared instance with w, h and type all 0; because Size has setters, changing it changes
     * it for every holder of ZERO.
     */
    public static final Size ZERO = new Size(0, 0);

    public Size() {
    }

    /**
     * Sets width and height only; type keeps its default of 0.
     */
    public Size(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must read in write order: w, then h, then type.
     */
    protected Size(Parcel in) {
        w = in.readInt();
        h = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(w);
        dest.writeInt(h);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Size> CREATOR = new Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel in) {
            return new Size(in);
        }

        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }
    };
}
