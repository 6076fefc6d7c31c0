/*
 * Rebuilds Show objects from a Parcel through Show's Parcel constructor and makes Show arrays of a
 * given size; the Object-typed methods forward to the typed ones.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class ShowCreator implements Parcelable.Creator
{

    public Object createFromParcel(Parcel _source)
    {
        return createShow(_source);
    }

    public Object[] newArray(int _size)
    {
        return newShowArray(_size);
    }

    public Show createShow(Parcel _source)
    {
        return new Show(_source);
    }

    public Show[] newShowArray(int _size)
    {
        return new Show[_size];
    }
}
