package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.VideoSignPref;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.FileUploadTask;

import java.io.File;
import java.util.List;

/**
 * 上传文件管理类 
 * 包含音频
 *
 */
public class UploadFileUtils {
	/**
	 * Receives progress, success and failure from the upload listeners in both upload paths; the
	 * callback may be null, and each listener checks for that.
	 */
	public interface UploadCallback {
    public abstract void onProgress(long done, long total);

    public abstract void onSucceed(FileInfo info);

    public abstract void onFailed(int error, String message);

}
	public static void uploadAudio(Context context,final String filePath,final UploadCallback callback){

		final UploadManager uploadManager = new UploadManager(context,
				"YOUR_APP_ID", Const.FileType.File, "audioPersistenceId");
		// The remote name is the current user's uid plus the last path segment, so
		// "/sdcard/rec/a.amr" for uid 42 becomes "/audio/42/a.amr".
		String names[]=filePath.split("[/]");
		String fileName=CampusApplication.getInstance().getCurrentUser().getUid()+"/"+names[names.length-1];
		String uploadPath = "/audio/" + fileName;
		
		FileUploadTask task = new FileUploadTask("campus", filePath, uploadPath, "",false, new IUploadTaskListener() {

			@Override
			public void onUploadSucceed(FileInfo fileInfo) {

				// The local audio file is deleted only after a successful upload and only when a
				// callback was given; after a failure the file is kept.
				if (callback != null) {
					callback.onSucceed(fileInfo);
					deleteLocalFile(filePath);
				}
			}

			@Override
			public void onUploadFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.onFailed(errorCode, errorMsg);
				}
			}

			@Override
			public void onUploadProgress(long totalSize, long sendSize) {
				if (callback != null) {
					callback.onProgress(totalSize, sendSize);
				}
			}

			@Override
			public void onUploadStateChange(ITask.TaskState state) {
			}
		});
		// The sign is read from VideoSignPref each time a task is built.
		task.setAuth(VideoSignPref.getVideoSign(CampusApplication.getAppContext()));
		uploadManager.upload(task);
	
		
	}
	
	
	/** 上传日志
	 */
	public static void uploadLogs(Context context,List<String> filePaths,final UploadCallback callback){
		// An empty list returns before any UploadManager is created.
		if(CollectionUtils.isEmpty(filePaths)){
			return;
		}
		final UploadManager uploadManager = new UploadManager(context,
				"YOUR_APP_ID", Const.FileType.File, "logPersistenceId");
		
		// One UploadManager serves every file in this call. The error action logs any throwable
		// the stream delivers, including one thrown from uploadLogFile.
		rx.Observable.from(filePaths).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.functions.Action1() {

					@Override
					public void call(Object path) {
						uploadLogFile((String) path, callback, uploadManager);
					}

					
				}, new rx.functions.Action1() {

					@Override
					public void call(Object e) {
						LogUtils.logException("UploadFileUtils", (Throwable) e);
					}
				});
			
		 
		 
	}
	
	private static void uploadLogFile(final String filePath,
			final UploadCallback callback, final UploadManager uploadManager) {
		String names[] = filePath.split("[/]");
		String fileName = CampusApplication.getInstance().getCurrentUser().getUid()+ "/" + names[names.length - 1];
		String uploadPath = "/log/" + fileName;
		LogUtils.logInfo("UploadFileUtils", "upload,filePath:" + filePath);
		FileUploadTask task = new FileUploadTask("campus", filePath, uploadPath, "",false, new IUploadTaskListener() {

					public void onUploadSucceed(FileInfo fileInfo) {
						LogUtils.logInfo("UploadFileUtils","upload log succeed");
						// Only .zip files are deleted, and they are deleted after either success
						// or failure; other log files stay on disk.
						if(filePath.endsWith(".zip")){
							deleteLocalFile(filePath);
						}
						if (callback != null) {
							callback.onSucceed(fileInfo);
						}
					}

					@Override
					public void onUploadFailed(int errorCode, String errorMsg) {

						LogUtils.logInfo("UploadFileUtils","upload log failed");
						if(filePath.endsWith(".zip")){
							deleteLocalFile(filePath);
						}
						if (callback != null) {
							callback.onFailed(errorCode, errorMsg);
						}
					}

					@Override
					public void onUploadProgress(long totalSize, long sendSize) {
						if (callback != null) {
							callback.onProgress(totalSize, sendSize);
						}
					}

					@Override
					public void onUploadStateChange(ITask.TaskState state) {
					}
				});
		task.setAuth(VideoSignPref.getVideoSign(CampusApplication
				.getAppContext()));
		uploadManager.upload(task);
	}

	private static boolean deleteLocalFile(String filePath) {
		File file = new File(filePath);
		// A missing file counts as removed and returns true; otherwise the result of File.delete
		// is returned.
		if (!file.exists() && !file.isFile()) {
			return true;
		}
		return file.delete();
	}
}
