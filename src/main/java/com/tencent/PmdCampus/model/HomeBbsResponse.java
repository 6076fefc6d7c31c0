/*
 * Holds two separate Posts lists, hot_bbs and sch_bbs. Each getter returns the stored reference
 * itself, or null if it was never set.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class HomeBbsResponse {
    private List<Posts> hot_bbs;
    private List<Posts> sch_bbs;

    public List<Posts> getHot_bbs() {
        return (this.hot_bbs);
    }

    public List<Posts> getSch_bbs() {
        return (this.sch_bbs);
    }

    public void setHot_bbs(List<Posts> hot_bbs) {
        this.hot_bbs = hot_bbs;
    }

    public void setSch_bbs(List<Posts> sch_bbs) {
        this.sch_bbs = sch_bbs;
    }
}
