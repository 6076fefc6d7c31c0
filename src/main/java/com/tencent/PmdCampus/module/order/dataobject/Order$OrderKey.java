package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable key made of a user id and a timestamp. The two-argument form sets forced to false.
 */
public class Order$OrderKey implements Parcelable {
    public final String uid;
    public final long timestamp;
    public final boolean forced;

    public Order$OrderKey(String uid, long timestamp) {
        this(uid, timestamp, false);
    }

    public Order$OrderKey(String uid, long timestamp, boolean forced) {
        super();
        this.uid = uid;
        this.timestamp = timestamp;
        this.forced = forced;
    }

    public Order$OrderKey(Parcel in) {
        super();
        uid = in.readString();
        timestamp = in.readLong();
        // forced travels as an int, 1 or 0, and any positive value reads back as true.
        forced = in.readInt() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeLong(timestamp);
        dest.writeInt(forced ? 1 : 0);
    }

    public static final Creator CREATOR = new OrderKeyCreator();
}
