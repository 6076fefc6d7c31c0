/*
 * Holds one face entry: its fid, owner uid, version, image URL, creation time, name, pkgid and
 * Size. Because getSize never returns null, callers can read dimensions without a null check.
 */
package com.tencent.PmdCampus.model;

public class CampusFace {
    /**
     * Public constant with value 100, of the same long type as fid; nothing in this class reads
     * it, and fid defaults to 0 when not set.
     */
    public static final long FID_COLLECT_FACE = 100;

    private long fid;
    private String uid;
    private int version;
    private String url;
    private long ctime;
    private String name;
    private long pkgid;
    private Size size;

    public long getCtime() {
        return ctime;
    }

    public long getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public long getPkgid() {
        return pkgid;
    }

    /**
     * size为空时返回Size.ZERO
     */
    public Size getSize() {
        // Returns Size.ZERO when size was never set or was set to null, so setSize(null) has the
        // same effect as setting Size.ZERO.
        return size == null ? Size.ZERO : size;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgid(long pkgid) {
        this.pkgid = pkgid;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
