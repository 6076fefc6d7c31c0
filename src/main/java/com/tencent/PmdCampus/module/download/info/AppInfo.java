/*
 * Plain mutable holder for one app to download. DownloadManager reads the package name, app name,
 * download URL and version code; appId and url are only written.
 */
package com.tencent.PmdCampus.module.download.info;

public class AppInfo {
    private String packageName; //应用包名
    private String appName; //应用名字
    /**
     * If this is empty or null, DownloadManager fetches nothing and reports with the package name
     * instead.
     */
    private String downloadUrl; //下载路径
    private String appId; //应用AppId
    private String url;
    private int versionCode; //应用版本号


    public void setAppId(String AppId) {
        appId = AppId;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
