/*
 * Plain holder for one image entry: a local path, a url, an int count and an in-memory Bitmap
 * thumbnail, with no validation; fields that are never set stay null or 0.
 */
package com.tencent.PmdCampus.comm.pref;

import android.graphics.Bitmap;

public class ImageItem {

	private String path;

	private String url;

	private int count;

	private Bitmap thumbnail;

	public String getPath() {
		return path;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getCount() {
		return count;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public String getUrl() {
		return url;
	}
}
