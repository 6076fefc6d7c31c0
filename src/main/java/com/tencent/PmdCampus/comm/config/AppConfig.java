/*
 * Holds app-wide values fixed when the class loads: a content width in pixels, the IM SDK app id
 * and base URL taken from EnvConfig, endpoint URLs built on that base, and a set of special error
 * codes. These fields are initialized from EnvConfig during class initialization, so
 * EnvConfig.init must run before AppConfig is first touched. A later change of environment does
 * not reach these constants within the same process.
 */
package com.tencent.PmdCampus.comm.config;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 配置:<br>
 * 包括baseUrl、SDKAPPID、错误码处理...<br>
 */
public class AppConfig {

    /**
     * Display width minus 30 dp converted to pixels, truncated to int; for example, 1080 px at
     * density 3.0 gives 1080 − 90 = 990. The field is not final.
     */
    public static int contentWidth = (int) (DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) - 30.0F * DeviceUtils.getDensity(CampusApplication.getAppContext()));

    public static final String imSdkAppId = EnvConfig.getImSdkAppId();

    public static final String baseUrl = EnvConfig.getBaseUrl();

    /**
     * Each endpoint is baseUrl followed by a relative path, so baseUrl must end with "/", as every
     * EnvConfig entry does.
     */
    public static final String accessTokenUrl = baseUrl + "open/weixin/access_token";
    public static final String refreshTokenUrl = baseUrl + "open/weixin/refresh_token";
    public static final String imSigUrl = baseUrl + "private/qcloud/im_sig";
    public static final String youtuSigUrl = baseUrl + "private/qcloud/youtu_sig";
    public static final String cosSigUrl = baseUrl + "private/qcloud/cos_sig";
    public static final String userInfoUrl = baseUrl + "open/weixin/userinfo";
    public static final String qqUserInfoUrl = baseUrl + "open/qq/get_user_info";

    /**
     * 特殊错误码
     */

    public final static Set<Integer> specialErrorCodes = new HashSet<>();

    static {
        specialErrorCodes.add(20002);
        specialErrorCodes.add(6004);
        specialErrorCodes.add(6014);
        specialErrorCodes.add(6013);
        specialErrorCodes.add(6206);
        specialErrorCodes.add(6207);
        specialErrorCodes.add(6208);
        specialErrorCodes.add(70001);
        specialErrorCodes.add(70002);
        specialErrorCodes.add(70003);
        specialErrorCodes.add(70004);
        specialErrorCodes.add(70005);
        specialErrorCodes.add(70006);
        specialErrorCodes.add(70007);
        specialErrorCodes.add(70008);
        specialErrorCodes.add(70009);
        specialErrorCodes.add(70010);
        specialErrorCodes.add(70011);
        specialErrorCodes.add(70012);
        specialErrorCodes.add(70013);
        specialErrorCodes.add(70014);
        specialErrorCodes.add(70346);
        specialErrorCodes.add(70347);
    }

}
