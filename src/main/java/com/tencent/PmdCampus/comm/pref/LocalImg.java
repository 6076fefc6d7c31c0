/*
 * Describes a local image, with its time, name, path, type and selection state, that can be passed
 * in a Parcel and sorted newest first. Sorting goes through compareTo, which delegates to
 * compareByTime; equality and the hash use only time and name.
 */
package com.tencent.PmdCampus.comm.pref;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalImg implements Parcelable, Comparable {
    private long time;
    private String name;
    private boolean selected = false;
    private long selectTime;
    private String path;
    private int type;

    public LocalImg() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (time, path, name, selected
     * byte, type, selectTime); changing one order without the other corrupts every later field.
     */
    private LocalImg(Parcel src) {
        time = src.readLong();
        path = src.readString();
        name = src.readString();
        selected = src.readByte() != 0;
        type = src.readInt();
        selectTime = src.readLong();
    }


    /**
     * 按时间从大到小排序用
     */
    public int compareByTime(LocalImg obj) {
        // Starts at 1, so a null argument, or one with a larger time, sorts after this one.
        // Example: times 5 against 3 give -1, putting 5 first, and 3 against 5 gives 1.
        int ret = 1;
        if (null != obj) {
            if (time == obj.time)
                ret = 0;
            else if (time > obj.time)
                ret = -1;
        }
        return ret;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // selectTime records when the image was selected and is reset to 0 on deselect.
        this.selectTime = selected ? System.currentTimeMillis() : 0;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int compareTo(Object another) {
        // Casts without a check, so an argument that is not a LocalImg throws ClassCastException.
        return compareByTime((LocalImg) another);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        LocalImg localImg = (LocalImg) o;
        // Path, type and selection are ignored here, so two entries with the same time and name
        // are equal; hashCode mixes the same two fields.
        return time != localImg.time ? false : (name != null ? name.equals(localImg.name) : localImg.name == null);
    }

    @Override
    public int hashCode() {
        int result = (int) (time ^ (time >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
        dest.writeLong(selectTime);
    }

    public static final Creator<LocalImg> CREATOR = new Creator<LocalImg>() {
        public LocalImg createFromParcel(Parcel in) {
            return new LocalImg(in);
        }

        public LocalImg[] newArray(int size) {
            return new LocalImg[size];
        }
    };
}
