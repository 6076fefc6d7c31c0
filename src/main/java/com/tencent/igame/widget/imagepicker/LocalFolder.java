package com.tencent.igame.widget.imagepicker;

import android.graphics.Bitmap;

/**
 * 本地图片的文件夹对象
 * 
 */
public class LocalFolder {
	
	private String folderName;
	private String displayName;
	private int imgNumber;
	/**
	 * Holds a decoded Bitmap, so every instance keeps its thumbnail in memory.
	 */
	private Bitmap imgThumbnail;
	
	public String getFolderName() {
		return folderName;
	}
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	public int getImgNumber() {
		return imgNumber;
	}
	public void setImgNumber(int imgNumber) {
		this.imgNumber = imgNumber;
	}
	public Bitmap getImgThumbnail() {
		return imgThumbnail;
	}
	public void setImgThumbnail(Bitmap imgThumbnail) {
		this.imgThumbnail = imgThumbnail;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Selects the images directly inside a folder, not those in its subfolders: for folder
	 * "/sdcard/DCIM", "/sdcard/DCIM/a.jpg" matches and "/sdcard/DCIM/Camera/b.jpg" does not. Goes
	 * with {@link #selectionArgs}.
	 */
	public static final String SELECTION = "_data LIKE ? ESCAPE '\\' AND _data NOT LIKE ? ESCAPE '\\'";

	/** The arguments of {@link #SELECTION} for a folder path, its LIKE wildcards escaped. */
	public static String[] selectionArgs(String folder) {
		String escaped = folder.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
		return new String[] { escaped + "/%", escaped + "/%/%" };
	}
}
