/*
 * Holds a uid, an int seetimes and a long headupdatetime with plain accessors, and can be passed
 * in a Parcel. Reading and writing both use the order uid, headupdatetime, seetimes, which differs
 * from the field declaration order.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SawObject implements Parcelable {
	
	String uid;
	int seetimes;
	long headupdatetime;
	
	public SawObject(){		
	}

	/**
	 * Must mirror writeToParcel: the long comes before the int, so changing the order on only one
	 * side would misread both values.
	 */
	protected SawObject(Parcel in) {
		uid = in.readString();
		headupdatetime = in.readLong();
		seetimes = in.readInt();
	}

	public static final Creator<SawObject> CREATOR = new Creator<SawObject>() {
		@Override
		public SawObject createFromParcel(Parcel in) {
			return new SawObject(in);
		}

		@Override
		public SawObject[] newArray(int size) {
			return new SawObject[size];
		}
	};

	public long getHeadupdatetime() {
		return headupdatetime;
	}

	public int getSeetimes() {
		return seetimes;
	}

	public String getUid() {
		return uid;
	}

	public void setHeadupdatetime(long headupdatetime) {
		this.headupdatetime = headupdatetime;
	}

	public void setSeetimes(int seetimes) {
		this.seetimes = seetimes;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeLong(headupdatetime);
		dest.writeInt(seetimes);
	}
}
