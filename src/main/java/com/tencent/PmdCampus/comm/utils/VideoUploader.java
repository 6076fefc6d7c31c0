/*
 * Uploads a local video with the upload SDK's UploadManager into the "campusv" bucket. The SDK's
 * success, failure and progress events are relayed to an UploadCallback; state changes are
 * ignored. A new manager is made on each call, and the task is authorised with the value from
 * VideoSignPrefs.getAdVisited.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.VideoSignPrefs;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.VideoAttr;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.VideoUploadTask;

public class VideoUploader {

    public interface UploadCallback {
        void onSuccess(FileInfo fileInfo);
        void onFailure(int errorCode, String msg);
        void onProgress(long current, long total);
    }

    public static void uploadVideo(Context context, String filePath, final UploadCallback callback) {

        // Cos平台的appid
        final String appId = "YOUR_APP_ID";
        // Cos平台的bucketName
        final String bucketName = "campusv";
        final Const.FileType type = Const.FileType.Video;

        final String persistenceId = "videPersistenceId";

        final UploadManager mUploadMgr = new UploadManager(context, appId, type, persistenceId);
        VideoAttr videoAttr = new VideoAttr();
        videoAttr.isCheck = false;
        videoAttr.title = "动态视频";
        // The description embeds the full local path.
        videoAttr.desc = "cos-video-desc" + filePath;

        // Splitting on "/" keeps only the file name; a path without slashes is used whole.
        String[] splits = filePath.split("[/]");
        // The remote id is the current user's uid plus the file name. For example, uid 42 and
        // "/sdcard/v/a.mp4" give "42/a.mp4", uploaded as "/42/a.mp4".
        String fileId = CampusApplication.getInstance().getCurrentUser().getUid() + "/" + splits[splits.length -1];

        IUploadTaskListener listener = new IUploadTaskListener() {
            @Override
            public void onUploadSucceed(FileInfo fileInfo) {
                if(callback!=null) callback.onSuccess(fileInfo);
            }

            @Override
            public void onUploadFailed(int errorCode, String msg) {
                callback.onFailure(errorCode, msg);
            }

            @Override
            public void onUploadProgress(long current, long total) {
                callback.onProgress(current, total);
            }

            @Override
            public void onUploadStateChange(ITask.TaskState state) {
            }
        };

        final VideoUploadTask task = new VideoUploadTask(bucketName, filePath, "/" + fileId, "", videoAttr, false, listener);
        task.setAuth(VideoSignPrefs.getAdVisited(CampusApplication.getAppContext()));

        mUploadMgr.upload(task);
    }
}
