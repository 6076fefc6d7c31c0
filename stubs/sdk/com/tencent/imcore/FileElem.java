/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** File element of the core. */
public class FileElem {
    private String fileid = "";
    private byte[] file_path;
    private byte[] file_name;
    private long file_size;
    private int taskid;
    private long business_id;
    private int download_flag;
    private StrVec urls = new StrVec();

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public byte[] getFile_path() {
        return file_path;
    }

    public void setFile_path(byte[] file_path) {
        this.file_path = file_path;
    }

    public byte[] getFile_name() {
        return file_name;
    }

    public void setFile_name(byte[] file_name) {
        this.file_name = file_name;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public int getDownload_flag() {
        return download_flag;
    }

    public void setDownload_flag(int download_flag) {
        this.download_flag = download_flag;
    }

    public StrVec getUrls() {
        return urls;
    }

    public void setUrls(StrVec urls) {
        this.urls = urls;
    }
}
