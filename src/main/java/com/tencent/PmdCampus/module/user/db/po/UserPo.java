package com.tencent.PmdCampus.module.user.db.po;

import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;

/**
 * The maker of a cached order as stored in the order table: uid, name, icon, tag, sex and the
 * names of school and college.
 */
public class UserPo {
    private String uid;
    private String name;
    private String icon;
    private String tag;
    private int sex;
    private String schoolName;
    private String collegeName;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    /** The user as far as the row knows it; school and college carry only their names. */
    public User toUser() {
        User user = new User();
        user.setUid(uid);
        user.setName(name);
        user.setIcon(icon);
        user.setTag(tag);
        user.setSex(sex);
        if (schoolName != null) {
            user.setSchool(new School(0, schoolName));
        }
        if (collegeName != null) {
            user.setCollege(new College(0, collegeName));
        }
        return user;
    }
}
