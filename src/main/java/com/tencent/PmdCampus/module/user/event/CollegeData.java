/*
 * Adds an untyped list of colleges to a CheckIdResult; the field stays null until setColleges is
 * called.
 */
package com.tencent.PmdCampus.module.user.event;

import com.tencent.uaf.result.CheckIdResult;

import java.util.List;

public class CollegeData extends CheckIdResult{
    private List colleges;
    public List getColleges() {
        return colleges;
    }
    public void setColleges(List colleges) {
        this.colleges = colleges;
    }
}
