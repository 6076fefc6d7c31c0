/*
 * Uploads a local video file to the configured bucket through the upload SDK and passes the task's
 * success, failure and progress callbacks on to a caller-supplied listener. uploadVideo builds an
 * UploadManager and a VideoUploadTask from VideoConfig constants. It derives the remote path from
 * the current user's uid and the file's name, attaches the stored video signature, and then hands
 * the task to the manager.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.VideoSignPref;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.VideoAttr;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.VideoUploadTask;

public class UploadVideoUtils {

    /**
     * Callbacks relayed from the SDK task listener; when uploadVideo gets a null listener, each of
     * these events is simply dropped.
     */
    public interface VideoUploadListener{
        void uploadSuccess(FileInfo fileInfo);
        void uploadError(int errorCode, String msg);
        void onProgress(long totalSize,long sendSize);
    }

    public static void uploadVideo(Context context,String filePath, final VideoUploadListener listener){
        UploadManager uploadManager = new UploadManager(context,
                VideoConfig.APPID, Const.FileType.Video,
                VideoConfig.PERSISTENCEID); // 初始化 UploadManager

        VideoAttr videoAttr = new VideoAttr();
        videoAttr.isCheck = false;
        videoAttr.title = "动态视频";
        videoAttr.desc = "cos-video-desc" + filePath;


        // Splitting on "/" and keeping the last piece leaves only the file name, e.g.
        // "/sdcard/DCIM/a.mp4" with uid 42 gives the remote path "/42/a.mp4", so each user's
        // uploads land under their own uid folder.
        String[] split = filePath.split("[/]");
        // 自定义上传路径
        String destPath = CampusApplication.getCampusApplication().getCurrentUser().getUid()+"/"+split[split.length - 1];  // 上传文件路径
        VideoUploadTask task = new VideoUploadTask(VideoConfig.BUCKET,
                filePath,
                "/"+destPath, // 上传文件路径
                "",
                videoAttr,
                VideoConfig.TO_OVER_WRITE,
                new IUploadTaskListener() {
                    @Override
                    public void onUploadSucceed(final FileInfo result) {

                        if (listener!=null){
                            listener.uploadSuccess(result);
                        }
                    }

                    @Override
                    public void onUploadFailed(
                            final int errorCode, final String errorMsg) {
                        if (listener!=null){
                            listener.uploadError(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void onUploadProgress(
                            final long totalSize, final long sendSize) {
                        if (listener!=null){
                           listener.onProgress(totalSize,sendSize);
                        }
                    }

                    // State changes are ignored, so only success, failure and progress reach the
                    // caller.
                    @Override
                    public void onUploadStateChange(
                            ITask.TaskState state) {
                    }
                });
        // The signature is read from VideoSignPref at call time and set before upload(task), so
        // the task already carries its auth when the manager starts it.
        task.setAuth(VideoSignPref.getVideoSign(CampusApplication.getCampusApplicationContext()));
        uploadManager.upload(task);
    }
}
