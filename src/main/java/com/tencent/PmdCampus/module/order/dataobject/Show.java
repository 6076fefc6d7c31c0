/*
 * Holds a numeric id and a text and carries them through a Parcel, written as long then String and
 * read back in that order.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class Show implements Parcelable {
	private long id;
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(text);
	}

	public static final Parcelable.Creator CREATOR = new ShowCreator();

	public Show() {}

	Show(Parcel in) {
		id = in.readLong();
		text = in.readString();
	}
}
