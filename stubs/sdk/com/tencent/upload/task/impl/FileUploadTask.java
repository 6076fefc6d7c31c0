/* Stand-in for the Tencent cloud upload SDK: uploads a file. */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class FileUploadTask extends ITask {

    public FileUploadTask(String bucket, String srcPath, String destPath, String bizAttr, boolean insertOnly,
                          IUploadTaskListener listener) {
        super(bucket, srcPath, destPath, listener);
    }
}
