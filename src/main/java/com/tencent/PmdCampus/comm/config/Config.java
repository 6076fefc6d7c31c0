/*
 * Holds app-wide constants: SDK ids, server endpoint URLs, a layout height limit and the set of IM
 * error codes. Every static field is set once, in textual order, when the class is first loaded.
 * The endpoint URLs are built by appending fixed paths to the base URL taken from EnvConfig. The
 * height limit needs the application context, so the class must not load before that context
 * exists.
 */
package com.tencent.PmdCampus.comm.config;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.SystemUtils;

import java.util.HashSet;
import java.util.Set;

public class Config {
    public static final String QQ_SDK_APP_ID = "QQ_SDK_APP_ID_PLACEHOLDER";//qq openSDK appId
    public static final String WX_SDK_APP_ID = "WX_SDK_APP_ID_PLACEHOLDER";//微信sdk appId
    public static final String IM_SDK_ACCOUT_TYPE = "IM_ACCOUNT_TYPE_PLACEHOLDER";//im的AccountType 跟IM的appId一一对应
    /**
     * Resolved once from EnvConfig when Config is first loaded, not on each read.
     */
    public static final String IM_SDK_APP_ID = EnvConfig.getImSdkAppId();//IM的sdkAppId
    public static final String IM_APP_VER = "1.0";//IM App版本号

    public static final String Q_CLOUD_YOUTU_APPID = "YOUTU_APP_ID_PLACEHOLDER";//COS appid
    public static final String Q_CLOUD_YOUTU_UID = "YOUTU_UID_PLACEHOLDER";//COS uid
    public static final String QCLOUD_FILE_HTTP_URL = "http://web.file.myqcloud.com/files/v1/";//腾迅云http请求地址
    public static final String YOU_HTTP_URL = "http://web.image.myqcloud.com/photos/v2/";//腾迅云优图http请求地址
    /**
     * Declared before the endpoint URLs below because static fields initialize top to bottom, and
     * each of them reads this value.
     */
    public static final String HTTP_URL = EnvConfig.getBaseUrl();

    /**
     * The paths are appended with no separating slash, so any separator must already end HTTP_URL.
     */
    public static final String WX_ACCESS_TOKEN_HTTP_URL = HTTP_URL + "open/weixin/access_token";//微信换access Token
    public static final String WX_REFRESH_TOKEN_HTTP_URL = HTTP_URL + "open/weixin/refresh_token";//微信刷新access Token
    public static final String IM_SIG_HTTP_URL = HTTP_URL + "private/qcloud/im_sig";//im server获取sig
    public static final String YOUTU_SIG_HTTP_URL = HTTP_URL + "private/qcloud/youtu_sig";//获取腾讯云图片鉴权
    public static final String QCLOUD_FILE_UPLOAD_URL_SIGN = HTTP_URL + "private/qcloud/cos_sig";//获取上传腾讯云图片自媒体
    public static final String WX_USER_INFO_HTTP_URL = HTTP_URL + "open/weixin/userinfo";//获取微信用户信息
    public static final String QQ_USER_INFO_HTTP_URL = HTTP_URL + "open/qq/get_user_info";//获取QQ用户信息
    /**
     * Ends with "uid=", so callers append the user id straight after it.
     */
    public static final String HOME_PAGE_SCHEMA = "sampleapp://app.example/homepage?uid=";//主页跳转协议格式
    /**
     * Screen width minus 30 times density, truncated to int; with width 1080 and density 3 this
     * gives 1080 - 90 = 990. It is computed once at class load and, not being final, can be
     * reassigned later.
     */
    public static int MAX_HEIGHT = (int)(SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()) - SystemUtils.getDensity(CampusApplication.getCampusApplicationContext()) * 30);

    /**
     * IM 错误码集合
     */
    public static final Set<Integer> IM_ERROR_CODES = new HashSet<>();
    static {
        IM_ERROR_CODES.add(20002);
        IM_ERROR_CODES.add(6004);
        IM_ERROR_CODES.add(6014);
        IM_ERROR_CODES.add(6013);
        IM_ERROR_CODES.add(6206);
        IM_ERROR_CODES.add(6207);
        IM_ERROR_CODES.add(6208);
        IM_ERROR_CODES.add(70001);
        IM_ERROR_CODES.add(70002);
        IM_ERROR_CODES.add(70003);
        IM_ERROR_CODES.add(70004);
        IM_ERROR_CODES.add(70005);
        IM_ERROR_CODES.add(70006);
        IM_ERROR_CODES.add(70007);
        IM_ERROR_CODES.add(70008);
        IM_ERROR_CODES.add(70009);
        IM_ERROR_CODES.add(70010);
        IM_ERROR_CODES.add(70011);
        IM_ERROR_CODES.add(70012);
        IM_ERROR_CODES.add(70013);
        IM_ERROR_CODES.add(70014);
        IM_ERROR_CODES.add(70346);
        IM_ERROR_CODES.add(70347);
    }

}
