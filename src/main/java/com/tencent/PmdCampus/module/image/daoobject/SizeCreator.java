/*
 * Parcelable creator that rebuilds a Size through Size's Parcel constructor and makes empty Size
 * arrays of the requested length.
 */
package com.tencent.PmdCampus.module.image.daoobject;

import android.os.Parcel;
import android.os.Parcelable;

final class SizeCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return createSize(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newSizeArray(size);
  }

  public Size createSize(Parcel source)
  {
    return new Size(source);
  }

  public Size[] newSizeArray(int size)
  {
    return new Size[size];
  }
}
