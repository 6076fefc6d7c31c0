/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A user id of an app, with the tiny id the server maps it to. */
public class UserIdInfo {
    private String uidType = "";
    private String appId = "";
    private String userId = "";
    private long tinyId;

    public void setUidType(String uidType) {
        this.uidType = uidType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTinyId(long tinyId) {
        this.tinyId = tinyId;
    }

    public long getTinyId() {
        return tinyId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserIdInfo)) return false;
        UserIdInfo u = (UserIdInfo) o;
        return uidType.equals(u.uidType) && appId.equals(u.appId) && userId.equals(u.userId);
    }

    @Override
    public int hashCode() {
        return (uidType + "|" + appId + "|" + userId).hashCode();
    }

    @Override
    public String toString() {
        return uidType + ":" + appId + ":" + userId;
    }
}
