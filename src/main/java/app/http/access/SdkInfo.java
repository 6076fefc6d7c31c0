package app.http.access;

/**
 * Who is calling: set once by the app (init), sent in the Halley-sdk header and used to pick the
 * scheduler.
 */
public final class SdkInfo {
    private static String appId = "";
    private static String channel = "";
    private static String deviceId = "";
    private static final String SDK_NAME = "HttpAccess";
    private static final String SDK_VERSION = "1.0";

    public static void init(String appId, String channel, String deviceId) {
        SdkInfo.appId = appId;
        SdkInfo.channel = channel;
        SdkInfo.deviceId = deviceId;
    }

    static String getAppId() {
        return appId;
    }

    static String getChannel() {
        return channel;
    }

    static String getDeviceId() {
        return deviceId;
    }

    static String getSdkName() {
        return SDK_NAME;
    }

    static String getSdkVersion() {
        return SDK_VERSION;
    }
}
