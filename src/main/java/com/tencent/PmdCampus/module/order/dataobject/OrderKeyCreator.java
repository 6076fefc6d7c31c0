/*
 * Rebuilds Order.OrderKey instances from a Parcel through its Parcel constructor and allocates
 * Order.OrderKey arrays of a given size; the untyped createFromParcel and newArray just forward to
 * the typed methods.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderKeyCreator implements Parcelable.Creator
{

    public Object createFromParcel(Parcel _source)
    {
        return createOrderKey(_source);
    }

    public Object[] newArray(int _size)
    {
        return newOrderKeyArray(_size);
    }

    public Order.OrderKey createOrderKey(Parcel _source)
    {
        return new Order.OrderKey(_source);
    }

    public Order.OrderKey[] newOrderKeyArray(int _size)
    {
        return new Order.OrderKey[_size];
    }
}
