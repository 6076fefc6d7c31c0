/*
 * Rebuilds Tag objects from a Parcel through Tag's Parcel constructor and makes Tag arrays of a
 * given size; the Object-typed methods forward to the typed ones.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class TagCreator implements Parcelable.Creator
{
    public Object createFromParcel(Parcel _source)
    {
        return createTag(_source);
    }

    public Object[] newArray(int _size)
    {
        return newTagArray(_size);
    }

    public Tag createTag(Parcel _source)
    {
        return new Tag(_source);
    }

    public Tag[] newTagArray(int _size)
    {
        return new Tag[_size];
    }
}
