/*
 * Carries an advert between components as a Parcelable. The parcel constructor reads pic, title,
 * url, pos and starttime in the same order writeToParcel writes them.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advert: picture, title, link, the list position it goes to and its start time.
 */
public class AdData implements Parcelable {

    private String pic;
    private String title;
    private String url;
    private int pos;
    private long starttime;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * pos and starttime have getters only, so this class's own code leaves them at 0 unless they
     * come from a parcel.
     */
    public int getPos() {
        return pos;
    }

    public long getStarttime() {
        return starttime;
    }

    public AdData() {
    }

    /**
     * Reads must mirror writeToParcel field for field; adding a field to one side only shifts
     * every later read.
     */
    protected AdData(Parcel in) {
        pic = in.readString();
        title = in.readString();
        url = in.readString();
        pos = in.readInt();
        starttime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(pos);
        dest.writeLong(starttime);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild AdData from a parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
