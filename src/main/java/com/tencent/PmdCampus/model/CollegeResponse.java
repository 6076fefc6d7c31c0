/*
 * Wraps a list of UserCollege entries with a getter and setter; it stays null until set.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class CollegeResponse {

    private List<UserCollege> colleges;

    public List<UserCollege> getColleges() {
        return colleges;
    }

    public void setColleges(List<UserCollege> colleges) {
        this.colleges = colleges;
    }
}
