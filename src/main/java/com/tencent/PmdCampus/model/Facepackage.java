/*
 * Describes one face package: its id, name, icon, version and list of faces, plus constants for
 * reserved package ids.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class Facepackage {

    /**
     * The reserved ids are long, like pkgid, so they compare with getPkgid() without conversion.
     */
    public static final long EMOJI_FACE_PACKAGE_ID = 500;
    public static final long CUSTOM_FACE_PACKAGE_ID = 0; // 自定义表情包ID
    public static final long INTEGRATED_FACE_PACKAGE_ID = 1001; //综合版 的表情包ID

    /**
     * setFacearray stores the caller's list reference itself, so later changes to that list show
     * through getFacearray().
     */
    private List<CampusFace> facearray;
    private String pkgicon;
    private long pkgid;
    private String pkgname;
    private int version;

    public List<CampusFace> getFacearray() {
        return facearray;
    }

    public String getPkgicon() {
        return pkgicon;
    }

    public long getPkgid() {
        return pkgid;
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getVersion() {
        return version;
    }

    public void setFacearray(List<CampusFace> facearray) {
        this.facearray = facearray;
    }

    public void setPkgicon(String pkgicon) {
        this.pkgicon = pkgicon;
    }

    public void setPkgid(long pkgid) {
        this.pkgid = pkgid;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
