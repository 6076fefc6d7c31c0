package com.tencent.PmdCampus.model;

/**
 * The URL of an uploaded file; filePath and size are kept on the client.
 */
public class UploadPhotoResponse {

    private String url;
    private String filePath;
    private Size size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
