/*
 * File message element. Outgoing files need a local path or resource bytes, and toElem checks for
 * them. MessageElem.parseElem fills the id, size, task id, business id, download flag, URLs, name
 * and path of received files. Setting a non-empty path also reads the file's size from disk.
 */
package com.tencent;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMsgElem extends MessageElem {
    private String fileId = null;
    private long fileSize;
    private String fileName;
    private String filePath;
    private byte[] resource = null;
    private int taskId;
    private List<String> urls = new ArrayList<>();
    private long businessId = 0l;
    private int downloadFlag = 0;
    public FileMsgElem() {
        elemType = TIMElemType.File;
    }

    void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    /**
     * Null or empty URLs are dropped, so urls holds only non-empty strings.
     */
    void addUrl(String url) {
        if (!TextUtils.isEmpty(url)) this.urls.add(url);
    }

    byte[] getResource() {
        return resource;
    }

    public long getFileSize() {
        return fileSize;
    }

    void setTaskId(int taskId) {
        this.taskId = taskId;
    }


    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    void setFileId(String fileId){
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        // A null or empty path leaves both path and size unchanged. File.length returns 0 for a
        // file that does not exist, so such a path gives size 0.
        if (!TextUtils.isEmpty(filePath)) {
            this.filePath = filePath;
            this.fileSize = new File(this.filePath).length();
        }
    }
}
