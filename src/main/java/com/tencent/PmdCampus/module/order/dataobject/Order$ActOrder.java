package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import cn.edu.hust.cm.commons.CollectionUtils;

/**
 * Parcelable form of an Order carrying only content, price, thank, fee and expire time. All other
 * fields stay at their defaults.
 */
public class Order$ActOrder extends Order implements Parcelable {

    public Order$ActOrder(Order order) {
        setContentList(order.getContentList());
        setPrice(order.getPrice());
        setThank(order.getThank());
        setFee(order.getFee());
        setExpireTime(order.getExpireTime());
    }

    /**
     * Reads must follow writeToParcel's order exactly. Each content item is restored through
     * Content's CREATOR.
     */
    protected Order$ActOrder(Parcel in) {
        setContentList(in.readArrayList(Content.class.getClassLoader()));
        setPrice(in.readInt());
        setThank(in.readString());
        setFee(in.readInt());
        setExpireTime(in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(getContentList());
        dest.writeInt(getPrice());
        dest.writeString(getThank());
        dest.writeInt(getFee());
        dest.writeLong(getExpireTime());
    }

    /**
     * Never returns null: an empty or missing list gives a blank Content.
     */
    public Content getFirstContent() {
        return !CollectionUtils.isEmpty(getContentList()) ? (Content) getContentList().get(0)
                : new Content();
    }

    public static final Creator CREATOR = new OrderActCreator();

    @Override
    public String toString() {
        return "content=" + getFirstContent() + " price=" + getPrice() + " thank="
                + getThank() + " fee=" + getFee() + " expire="
                + DateFormat.format("yyyy-MM-dd kk:mm:ss", getExpireTime() * 1000);
    }
}
