/* Stand-in for the Tencent cloud upload SDK: one file to upload to a bucket path. */
package com.tencent.upload.task;

/**
 * Holds the bucket, both paths and the listener from construction, plus an auth string that
 * setAuth may set later.
 */
public abstract class ITask {
    private final String bucket;
    private final String srcPath;
    private final String destPath;
    private final IUploadTaskListener listener;
    private String auth;

    protected ITask(String bucket, String srcPath, String destPath, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.listener = listener;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAuth() {
        return auth;
    }

    public String getBucket() {
        return bucket;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getDestPath() {
        return destPath;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public enum TaskState {
        WAITING, SENDING, SUCCEED, FAILED, CANCEL
    }
}
