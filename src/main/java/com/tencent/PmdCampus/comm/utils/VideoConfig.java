/*
 * Constants for the cloud upload SDK: the app id, persistence ids and bucket names for video and
 * audio, the overwrite flag UploadVideoUtils passes to VideoUploadTask, and upload error codes
 * whose comments mark permission, frequency, signature and expiry failures.
 */
package com.tencent.PmdCampus.comm.utils;

/**
 *  视频相关public 变量
 */
public class VideoConfig {

    public static final String PERSISTENCEID = "videPersistenceId";
    public static final String PERSISTENCEIDOFAUDIO = "audioPersistenceId";
     // 视频
    public static final String APPID = "YOUR_APP_ID";
    public static final String BUCKET = "campusv";
    public static final String AudioBucketName = "campus";

    public final static boolean TO_OVER_WRITE = false;
    public static final int ERROR_PROXY_APPID_USERID_NOTMATCH = -70;// 没有权限上传
    public static final int ERROR_PROXY_FREQ_CONTROL = -71; // 频率控制
    public static final int ERROR_PROXY_APP_SIGN_FAILED = -72; // 签名错误
    public static final int ERROR_PROXY_AUTH_EXPRIED = -96; // 验证过期
}
