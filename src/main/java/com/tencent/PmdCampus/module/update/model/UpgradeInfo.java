/*
 * Holds one upgrade offer: version code and name, download url, release notes, a type value and a
 * size. It converts to and from a JSON string, which lets the repository keep the last offer in
 * preferences and compare it with the next server answer.
 */
package com.tencent.PmdCampus.module.update.model;

import com.tencent.igame.tools.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeInfo {

    private int versionCode;
    private String versionName;
    private String url;
    private String updateContent;
    /**
     * Filled from the server's freq field by the codec. The repository keeps the stored value
     * instead when the version code is unchanged.
     */
    private int type;

    private long size;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Uses the same keys that fromJson reads, so a round trip keeps every field. A JSONException
     * is only logged, and whatever was put before it is still returned.
     */
    public String toJson() {

        JSONObject json = new JSONObject();

        try {

            json.put("versionCode", versionCode);
            json.put("versionName", versionName);
            json.put("url", url);
            json.put("type", type);
            json.put("updateContent", updateContent);
            json.put("size", size);

        } catch (JSONException e) {
            Logger.e(e);
        }

        return json.toString();
    }

    /**
     * Never returns null. Missing keys fall back to the opt defaults of 0 or an empty string. If
     * parsing throws a JSONException, it is logged and an object with default fields (version code
     * 0) comes back.
     */
    public static UpgradeInfo fromJson(String info) {

        UpgradeInfo upgradeInfo = new UpgradeInfo();

        try {

            JSONObject json = new JSONObject(info);

            upgradeInfo.setVersionCode(json.optInt("versionCode"));
            upgradeInfo.setVersionName(json.optString("versionName"));
            upgradeInfo.setUrl(json.optString("url"));
            upgradeInfo.setUpdateContent(json.optString("updateContent"));
            upgradeInfo.setType(json.optInt("type"));
            upgradeInfo.setSize(json.optLong("size"));

        } catch (JSONException e) {
            Logger.e(e);
        }

        return upgradeInfo;
    }
}
