/*
 * Carries one group's attributes (numeric ids, display name, logo, member count, description, and
 * school, college and grade) as plain mutable fields, with no logic beyond getters and setters.
 * The no-argument constructor leaves every field null, and the full constructor takes the values
 * positionally in field order. Every field is a boxed type, so any of them may be null and callers
 * must check before unboxing.
 */
package com.tencent.PmdCampus.module.friend.dao;

/**
 * A group the current user belongs to, stored in table GROUP_INFO.
 */
public class GroupInfo {

    private Long id;
    private Integer groupId;
    private String name;
    private String logo;
    private Integer membernum;
    private String desc;
    private Integer schoolId;
    private String schoolName;
    private Integer collegeId;
    private String collegeName;
    private Integer grade;

    public GroupInfo() {
    }

    /**
     * Arguments are assigned one-to-one in declaration order. Swapping two Integer or two String
     * arguments still compiles and silently stores the values in the wrong fields.
     */
    public GroupInfo(Long id, Integer groupId, String name, String logo, Integer membernum, String desc, Integer schoolId, String schoolName, Integer collegeId, String collegeName, Integer grade) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.logo = logo;
        this.membernum = membernum;
        this.desc = desc;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.collegeId = collegeId;
        this.collegeName = collegeName;
        this.grade = grade;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getMembernum() {
        return membernum;
    }

    public void setMembernum(Integer membernum) {
        this.membernum = membernum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(Integer collegeId) {
        this.collegeId = collegeId;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    /**
     * Alias of getMembernum. Both read the same membernum field, so setMembernum changes what
     * either one returns.
     */
    public Integer getMemberCount() {
        return membernum;
    }
}
