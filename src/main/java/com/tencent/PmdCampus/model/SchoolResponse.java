/*
 * Holds a list of UserSchool items and a total, both with getters and setters; the total is
 * stored, not computed from the list.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class SchoolResponse {

    private List<UserSchool> schools;
    private int total;

    public List<UserSchool> getSchools() {
        return schools;
    }

    public void setSchools(List<UserSchool> schools) {
        this.schools = schools;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
