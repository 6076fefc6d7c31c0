/* Stand-in for the Tencent cloud upload SDK: hears how an upload goes. */
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {

    void onUploadSucceed(FileInfo fileInfo);

    void onUploadFailed(int errorCode, String errorMsg);

    void onUploadProgress(long totalSize, long sendSize);

    void onUploadStateChange(ITask.TaskState state);
}
