/*
 * A Parcelable value object for one picture, with plain getters and setters that do no checking.
 * writeToParcel and the Parcel constructor must write and read the nine fields in the same order
 * and with the same types. CREATOR is what Android uses to rebuild an Image from a parcel, such as
 * one carried in an Intent or Bundle.
 */
package com.tencent.igame.widget.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture as the pickers and viewers pass it around: a local file and/or its uploaded URL,
 * the id of its thumbnail view, its folder, size and whether it is selected.
 */
public class Image implements Parcelable {
    private long thumbNailsId;
    private String fileFolder;
    private String filePath;
    private String netURL;
    private String sNetURL;
    private String description;
    /**
     * Both sides stay 0 until a caller sets them; nothing here reads them from the file.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Stored in the parcel as a single byte, 1 for true and 0 for false. Any non-zero byte reads
     * back as true.
     */
    private boolean selected;

    public Image() {
    }

    /**
     * Field order must match writeToParcel exactly. A Parcel has no field names, so swapping two
     * string reads would silently trade their values.
     */
    protected Image(Parcel in) {
        thumbNailsId = in.readLong();
        fileFolder = in.readString();
        filePath = in.readString();
        netURL = in.readString();
        sNetURL = in.readString();
        description = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        selected = in.readByte() != 0;
    }

    public long getThumbNailsId() {
        return thumbNailsId;
    }

    public void setThumbNailsId(long thumbNailsId) {
        this.thumbNailsId = thumbNailsId;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public void setFileFolder(String fileFolder) {
        this.fileFolder = fileFolder;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getNetURL() {
        return netURL;
    }

    public void setNetURL(String netURL) {
        this.netURL = netURL;
    }

    /** The URL of the small (thumbnail) version. */
    public String getsNetURL() {
        return sNetURL;
    }

    public void setsNetURL(String sNetURL) {
        this.sNetURL = sNetURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the format that Image(Parcel) reads.
        dest.writeLong(thumbNailsId);
        dest.writeString(fileFolder);
        dest.writeString(filePath);
        dest.writeString(netURL);
        dest.writeString(sNetURL);
        dest.writeString(description);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            // Used by Parcel to build typed arrays of Image; the entries start out null.
            return new Image[size];
        }
    };
}
