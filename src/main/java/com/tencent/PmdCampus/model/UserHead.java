/*
 * Carries a user's two head strings, dynamichead and head, as an Android Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserHead implements Parcelable {
  /**
   * Android rebuilds instances through the protected Parcel constructor; newArray only allocates
   * an empty array of the requested size.
   */
  public final static Parcelable.Creator<UserHead> CREATOR = new Creator<UserHead>() {
    @Override public UserHead createFromParcel(Parcel source) {
      return new UserHead(source);
    }

    @Override public UserHead[] newArray(int size) {
      return new UserHead[size];
    }
  };
  private String dynamichead;
  private String head;

  public UserHead() {
  }

  /**
   * Reads dynamichead and then head, the order writeToParcel writes them. Swapping either side
   * would silently exchange the two values, because both are plain strings.
   */
  protected UserHead(Parcel in) {
    this.dynamichead = in.readString();
    this.head = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.dynamichead);
    dest.writeString(this.head);
  }

  public String getDynamichead() {
    return dynamichead;
  }

  public String getHead() {
    return head;
  }

  public void setDynamichead(String dynamichead) {
    this.dynamichead = dynamichead;
  }

  public void setHead(String head) {
    this.head = head;
  }
}
