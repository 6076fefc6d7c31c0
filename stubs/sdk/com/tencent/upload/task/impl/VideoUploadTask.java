/* Stand-in for the Tencent cloud upload SDK: uploads a video with its description. */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.VideoAttr;

public class VideoUploadTask extends ITask {
    private final VideoAttr videoAttr;

    public VideoUploadTask(String bucket, String srcPath, String destPath, String bizAttr, VideoAttr videoAttr,
                           boolean insertOnly, IUploadTaskListener listener) {
        super(bucket, srcPath, destPath, listener);
        this.videoAttr = videoAttr;
    }

    public VideoAttr getVideoAttr() {
        return videoAttr;
    }
}
