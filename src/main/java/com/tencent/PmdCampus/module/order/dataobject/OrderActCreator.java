/*
 * Rebuilds Order.ActOrder instances from a Parcel by calling its Parcel constructor and allocates
 * Order.ActOrder arrays of a given size; createFromParcel and newArray only forward to
 * createOrderAct and newOrderActArray.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderActCreator implements Parcelable.Creator
{

    public Object createFromParcel(Parcel _source)
    {
        return createOrderAct(_source);
    }

    public Object[] newArray(int _size)
    {
        return newOrderActArray(_size);
    }

    public Order.ActOrder createOrderAct(Parcel _source)
    {
        return new Order.ActOrder(_source);
    }

    public Order.ActOrder[] newOrderActArray(int _size)
    {
        return new Order.ActOrder[_size];
    }
}
