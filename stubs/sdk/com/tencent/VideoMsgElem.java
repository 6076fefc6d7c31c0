/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Video element of the core messages, as MessageElem builds and reads it. */
public class VideoMsgElem extends MessageElem {
    private String snapshotPath = "";
    private String videoPath = "";
    private VideoImageInfo snapshotInfo;
    private VideoInfo videoInfo;
    private int taskId;

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public VideoImageInfo getSnapshotInfo() {
        return snapshotInfo;
    }

    public void setSnapshotInfo(VideoImageInfo snapshotInfo) {
        this.snapshotInfo = snapshotInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public VideoMsgElem() {
        elemType = TIMElemType.Video;
    }

}
