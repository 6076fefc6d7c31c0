/*
 * A User subclass tagged at construction with a holderType, expected to be one of the three TYPE_
 * constants.
 */
package com.tencent.PmdCampus.model;

public class UserPlaceHolder extends User {

  public static final int TYPE_TRAIL = 0;
  public static final int TYPE_SEE_MORE = 1;
  public static final int TYPE_BIND_MOBILE = 2;

  public int holderType;

  public UserPlaceHolder(int holderType) {
    this.holderType = holderType;
  }

}
