package com.tencent.PmdCampus.busevent;

/**
 * A video head was recorded and uploaded: the local file, the video URL and its cover.
 */
public class SuccessFinishedRecordEvent {
    private final String videoPath;
    private final String dynamicHeadUrl;
    private final String headUrl;

    public SuccessFinishedRecordEvent(String videoPath, String dynamicHeadUrl, String headUrl) {
        this.videoPath = videoPath;
        this.dynamicHeadUrl = dynamicHeadUrl;
        this.headUrl = headUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getDynamicHeadUrl() {
        return dynamicHeadUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
