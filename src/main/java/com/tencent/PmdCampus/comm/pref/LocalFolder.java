/*
 * Mutable holder for one image folder: its folder name, a name to display, how many images it
 * holds and a thumbnail Bitmap.
 */
package com.tencent.PmdCampus.comm.pref;

import android.graphics.Bitmap;

public class LocalFolder {
    private String folderName;
    private String displayName;
    private int    imgNumber;


    /**
     * Holds the Bitmap reference itself, so while this object is reachable the bitmap's pixel
     * memory stays reachable too.
     */
    private Bitmap imgThumbnail;

    public Bitmap getImgThumbnail() {
        return imgThumbnail;
    }

    public void setImgThumbnail(Bitmap imgThumbnail) {
        this.imgThumbnail = imgThumbnail;
    }

    public String getFolderName() {
        return folderName;
    }
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public int getImgNumber() {
        return imgNumber;
    }
    /**
     * Stores the count as given; no check keeps it non-negative.
     */
    public void setImgNumber(int num) {
        this.imgNumber = num;
    }
}
