/*
 * Holds a list of Topic objects with a theend flag and a gret string, and can be passed in a
 * Parcel. writeToParcel writes the typed list, then theend as one byte, then gret. The private
 * constructor reads them back in that order, using Topic.CREATOR for the list.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicResponse implements Parcelable{

	private List<Topic> topics;
	private boolean theend;
	private String gret;
	
	
	public TopicResponse() {
		super();
	}

	private TopicResponse(Parcel in) {
		// createTypedArrayList needs Topic.CREATOR to rebuild each element. A list written as null
		// by writeTypedList comes back as null.
		topics=in.createTypedArrayList(Topic.CREATOR);
		theend=in.readByte()!=0;
		gret=in.readString();
	}

	public static final Creator<TopicResponse> CREATOR = new Creator<TopicResponse>() {
		@Override
		public TopicResponse createFromParcel(Parcel in) {
			return new TopicResponse(in);
		}

		@Override
		public TopicResponse[] newArray(int size) {
			return new TopicResponse[size];
		}
	};

	public String getGret() {
		return gret;
	}
	public List<Topic> getTopics() {
		return topics;
	}
	public boolean isTheend() {
		return theend;
	}
	public void setGret(String gret) {
		this.gret = gret;
	}
	public void setTheend(boolean theend) {
		this.theend = theend;
	}
	public void setTopics(List<Topic> topics) {
		this.topics = topics;
	}
	
	
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(topics);
		// One byte, 1 or 0, holds the boolean, and the reader treats any non-zero byte as true.
		dest.writeByte((byte) (theend ? 1 : 0));
		dest.writeString(gret);
	}
}
