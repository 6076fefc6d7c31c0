/* Stand-in for the Tencent cloud upload SDK: where an uploaded file can be fetched. */
package com.tencent.upload.task.data;

public class FileInfo {
    public String fileId;
    public String url;
    public long size;
}
