/*
 * Holds a compact set of user profile fields and passes them in a Parcel. The fields are ids,
 * names, avatar strings, school, college and several int codes. The private Parcel constructor is
 * reachable only through CREATOR and reads the ten fields in the same order writeToParcel writes
 * them. School and college are nested Parcelables written with writeParcelable, and each is read
 * back with its own class loader.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleUser implements Parcelable {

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
	

	public SimpleUser() {

	}

	/**
	 * The read order mirrors writeToParcel field by field. Reading an int where a string was
	 * written would shift and corrupt every later field.
	 */
	private SimpleUser(Parcel source) {
		uid = source.readString();
		name = source.readString();
		gender = source.readInt();
		head = source.readString();
		dynamichead = source.readString();
		// The UserSchool class loader lets the Parcel find the nested type's CREATOR. A school
		// written as null comes back as null.
		school = source.readParcelable(UserSchool.class.getClassLoader());
		college = source.readParcelable(UserCollege.class.getClassLoader());
		grade = source.readInt();
		degree = source.readInt();
		jobauth = source.readInt();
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
	
	public void setName(String name) {
		this.name = name;
	}

	public void setSchool(UserSchool school) {
		this.school = school;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	/**
	 * Lets the framework rebuild SimpleUser from a Parcel. This is the only route from outside the
	 * class to the private constructor.
	 */
	public static final Parcelable.Creator<SimpleUser> CREATOR = new Parcelable.Creator<SimpleUser>() {

		@Override
		public SimpleUser createFromParcel(Parcel source) {
			return new SimpleUser(source);
		}

		@Override
		public SimpleUser[] newArray(int size) {
			return new SimpleUser[size];
		}

	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uid);
		dest.writeString(this.name);
		dest.writeInt(this.gender);
		dest.writeString(this.head);
		dest.writeString(this.dynamichead);
		dest.writeParcelable(this.school, 0);
		dest.writeParcelable(this.college, 0);
		dest.writeInt(this.grade);
		dest.writeInt(this.degree);
		dest.writeInt(this.jobauth);
	}

}
