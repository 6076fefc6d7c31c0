/*
 * Extends CheckIdResult with a single School and an untyped list of schools.
 */
package com.tencent.PmdCampus.module.user.event;

import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.uaf.result.CheckIdResult;

import java.util.List;

public class SchoolSearchResult extends CheckIdResult {
    private School school;
    private List schools;
    
    public School getSchool() {
        return school;
    }
    public List getSchools() {
        return schools;
    }
    /**
     * Stores the list reference as given, including null.
     */
    public void setSchools(List schools) {
        this.schools = schools;
    }
    
}
