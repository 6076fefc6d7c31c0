package com.tencent.PmdCampus.model;

import java.util.List;

/**
 * Groups a list of UserSchool entries under one label; both are stored and returned as given, with
 * no copying.
 */
public class GroupSchool {
    private String label;
    private List<UserSchool> schools;

    public String getLabel() {
        return label;
    }

    public List<UserSchool> getSchools() {
        return schools;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSchools(List<UserSchool> schools) {
        this.schools = schools;
    }
}
