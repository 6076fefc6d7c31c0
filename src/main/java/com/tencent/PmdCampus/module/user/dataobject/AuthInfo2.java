/*
 * Plain bean for a logged-in user's identity and school data: uid, name, mobile, a School and a
 * raw list of auth URLs, with toString printing every field.
 */
package com.tencent.PmdCampus.module.user.dataobject;

import java.util.List;

public class AuthInfo2 {

    private String uid; //登录者的用户身份标识
    private String name;// 用户昵称
    private String mobile;
    private School school;
    /**
     * Raw List, so no element type is fixed here and callers must cast what they read from it.
     */
    private List authurl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public List getAuthurl() {
        return authurl;
    }

    public void setAuthurl(List authurl) {
        this.authurl = authurl;
    }

    @Override
    public String toString() {
        // The label reads AuthInfo, and mobile is printed even though this class offers only a
        // getter for it.
        return "AuthInfo{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", school=" + school +
                ", authurl=" + authurl +
                '}';
    }
}
