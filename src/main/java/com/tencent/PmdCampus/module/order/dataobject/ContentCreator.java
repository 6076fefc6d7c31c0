/*
 * Rebuilds Content objects from a Parcel through Content's Parcel constructor and makes Content
 * arrays of a given size; the Object-typed methods just call the typed ones.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentCreator implements Parcelable.Creator {

	public Object createFromParcel(Parcel _source) {
		return createContent(_source);
	}

	public Object[] newArray(int _size) {
		return newContentArray(_size);
	}

	public Content createContent(Parcel _source) {
		return new Content(_source);
	}

	public Content[] newContentArray(int _size) {
		return new Content[_size];
	}
}
