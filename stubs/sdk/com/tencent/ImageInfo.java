/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** One size of an image of the core messages. */
public class ImageInfo {
    private TIMImageType type;
    private String fileId = "";
    private long height;
    private long width;
    private long size;
    private String url = "";
    private String identifier = "";

    public TIMImageType getType() {
        return type;
    }

    public void setType(TIMImageType type) {
        this.type = type;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
