/*
 * Pairs an image URL with its Order and Show and passes them through a Parcel. The Order goes in
 * as a Serializable and the Show as a Parcelable, and the reading constructor must take them in
 * the same order: url, order, show.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture implements Parcelable {

	private String url;
	private Order order;
	private Show show;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Show getShow() {
		return show;
	}

	public void setShow(Show show) {
		this.show = show;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(url);
		// Order is Serializable but not Parcelable, so it goes through writeSerializable.
		out.writeSerializable(order);
		out.writeParcelable(show, 0);
	}

	public static final Parcelable.Creator CREATOR = new PictureCreator();

	public Picture() {}

	Picture(Parcel in) {
		url = in.readString();
		order = (Order) in.readSerializable();
		show = in.readParcelable(Show.class.getClassLoader());
	}
}
