package com.tencent.PmdCampus.module.image.daoobject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Size. The raw-typed interface methods forward to the typed helpers.
 */
final class SizeCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return createSize(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newSizeArray(paramInt);
  }

  public Size createSize(Parcel paramParcel)
  {
    return new Size(paramParcel);
  }

  public Size[] newSizeArray(int paramInt)
  {
    // Returns an array of nulls of the requested length.
    return new Size[paramInt];
  }
}
