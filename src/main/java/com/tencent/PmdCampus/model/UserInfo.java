/*
 * Holds a user's profile as an Android Parcelable: uid, name, gender, head, dynamichead, school,
 * college, grade, degree, jobauth and log. The Parcel constructor and writeToParcel walk the same
 * eleven fields in the same order. School and college are nested as their own Parcelables. Gender,
 * grade, degree, jobauth and log are raw ints whose meanings this class does not define.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
  private String uid;
  private String name;
  private int gender;
  private String head;
  private String dynamichead;
  private UserSchool school;
  private UserCollege college;
  private int grade;
  private int degree;
  private int jobauth;
  private int log;

  public UserInfo() {
  }

  /**
   * The read order must match writeToParcel exactly: two strings, an int, two strings, school,
   * college, then four ints. A field added to only one side, or at a different position, makes
   * every later value come from the wrong place in the parcel.
   */
  protected UserInfo(Parcel in) {
    this.uid = in.readString();
    this.name = in.readString();
    this.gender = in.readInt();
    this.head = in.readString();
    this.dynamichead = in.readString();
    // Uses UserSchool's class loader so the nested class can be resolved. A school that was null
    // when written comes back as null.
    this.school = in.readParcelable(UserSchool.class.getClassLoader());
    this.college = in.readParcelable(UserCollege.class.getClassLoader());
    this.grade = in.readInt();
    this.degree = in.readInt();
    this.jobauth = in.readInt();
    this.log = in.readInt();
  }

  public UserCollege getCollege() {
    return college;
  }

  public int getDegree() {
    return degree;
  }

  public String getDynamichead() {
    return dynamichead;
  }

  public int getGender() {
    return gender;
  }

  public int getGrade() {
    return grade;
  }

  public String getHead() {
    return head;
  }

  public int getJobauth() {
    return jobauth;
  }

  public int getLog() {
    return log;
  }

  public String getName() {
    return name;
  }

  public UserSchool getSchool() {
    return school;
  }

  public String getUid() {
    return uid;
  }

  public void setCollege(UserCollege college) {
    this.college = college;
  }

  public void setDegree(int degree) {
    this.degree = degree;
  }

  public void setDynamichead(String dynamichead) {
    this.dynamichead = dynamichead;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setGrade(int grade) {
    this.grade = grade;
  }

  public void setHead(String head) {
    this.head = head;
  }

  public void setJobauth(int jobauth) {
    this.jobauth = jobauth;
  }

  public void setLog(int log) {
    this.log = log;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSchool(UserSchool school) {
    this.school = school;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.uid);
    dest.writeString(this.name);
    dest.writeInt(this.gender);
    dest.writeString(this.head);
    dest.writeString(this.dynamichead);
    // The caller's flags are passed on unchanged to the nested school and college Parcelables.
    dest.writeParcelable(this.school, flags);
    dest.writeParcelable(this.college, flags);
    dest.writeInt(this.grade);
    dest.writeInt(this.degree);
    dest.writeInt(this.jobauth);
    dest.writeInt(this.log);
  }

  /**
   * Android finds this public static CREATOR by name and uses it to rebuild a UserInfo from a
   * Parcel through the protected constructor.
   */
  public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
    @Override public UserInfo createFromParcel(Parcel source) {
      return new UserInfo(source);
    }

    @Override public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };
}
