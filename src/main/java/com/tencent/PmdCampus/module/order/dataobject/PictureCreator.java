/*
 * Rebuilds Picture objects from a Parcel through Picture's Parcel constructor and allocates
 * Picture arrays of the requested size; the Object-typed creator methods forward to the typed
 * ones.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureCreator implements Parcelable.Creator
{

    public Object createFromParcel(Parcel _source)
    {
        return createPicture(_source);
    }

    public Object[] newArray(int _size)
    {
        return newPictureArray(_size);
    }

    public Picture createPicture(Parcel _source)
    {
        return new Picture(_source);
    }

    public Picture[] newPictureArray(int _size)
    {
        return new Picture[_size];
    }
}
