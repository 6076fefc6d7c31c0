/*
 * Holds one meeting filter: gender, school and college each as both an id and a name, plus
 * province, city and star, each as a plain getter and setter pair. Ids and names are separate
 * fields, so setting a school id leaves the school name as it was, and callers must keep the two
 * in step.
 */
package com.tencent.PmdCampus.model;

/**
 * The filter a user sets for meeting people.
 */
public class MeetChoice {

    /**
     * An int that defaults to 0 when never set; this class does not define what each value means.
     */
    private int gender;
    private int schoolid;
    private String schoolName;
    private int collegeid;
    private String collegeName;
    private String province;
    private String city;
    private String star;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getCollegeid() {
        return collegeid;
    }

    public void setCollegeid(int collegeid) {
        this.collegeid = collegeid;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
