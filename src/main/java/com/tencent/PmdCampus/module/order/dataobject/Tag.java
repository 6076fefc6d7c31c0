/*
 * Holds a tag's type, text and count, converting them to and from JSON and a Parcel. The JSON
 * writer and reader use the same three keys, and the Parcel form is int, String, int; both sides
 * of each pair must keep one field order.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.igame.tools.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Tag implements Parcelable, Serializable {

	private int type;
	private String text;
	private int count;

	public static int TYPE_PREINSTALL = 0;
	public static int TYPE_USER_DEFINED = 1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Tag() {}

	public Tag(int type, String text, int count) {
		this.type = type;
		this.text = text;
		this.count = count;
	}

	/**
	 * A JSONException is logged and the partly built object is still returned.
	 */
	public JSONObject toJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", type);
			jsonObject.put("text", text);
			jsonObject.put("count", count);
		} catch (JSONException ex) {
			Logger.e(ex);
		}
		return jsonObject;
	}

	/**
	 * A null object leaves type and count at 0 and text null. Missing keys give 0 for the ints and
	 * an empty string for text.
	 */
	public Tag(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			type = jsonObject.optInt("type");
			text = jsonObject.optString("text");
			count = jsonObject.optInt("count");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(text);
		dest.writeInt(count);
	}

	/**
	 * Reads type, text, count in the same order writeToParcel writes them.
	 */
	public Tag(Parcel in) {
		super();
		type = in.readInt();
		text = in.readString();
		count = in.readInt();
	}

	public static final Parcelable.Creator CREATOR = new TagCreator();

	@Override
	public String toString() {
		return "Tag{" + "type=" + type + ", text='" + text + '\'' + ", count=" + count
				+ '}';
	}
}
