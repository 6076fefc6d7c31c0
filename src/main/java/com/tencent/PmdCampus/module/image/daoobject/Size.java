/*
 * Holds a pixel width and height, with no setters, that can travel in an Android Parcel or through
 * Java serialization.
 */
package com.tencent.PmdCampus.module.image.daoobject;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Width and height of a picture, in pixels.
 */
public class Size implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    public static final Creator CREATOR = new SizeCreator();
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width then height, the same order writeToParcel writes them. Changing one order
     * without the other swaps the two values.
     */
    public Size(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
