/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Sound element of the core messages, as MessageElem builds and reads it. */
public class SoundMsgElem extends MessageElem {
    private String path = "";
    private byte[] resource;
    private long duration;
    private long dataSize;
    private String fileId = "";
    private int taskId;
    private long businessId;
    private int downloadFlag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getResource() {
        return resource;
    }

    public void setResource(byte[] resource) {
        this.resource = resource;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public SoundMsgElem() {
        elemType = TIMElemType.Sound;
    }

    private final List<String> urls = new ArrayList<>();

    void addUrl(String url) {
        if (url != null && url.length() > 0) urls.add(url);
    }
}
