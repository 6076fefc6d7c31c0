/*
 * Holds one popularity entry: a time, a description, a display string and an int customType. The
 * class never checks customType against the TYPE_ codes 100, 2000, 3000 and 4000 declared beside
 * it.
 */
package com.tencent.PmdCampus.model;

public class PopularityDetailItem {

    public static final int TYPE_EMPTY = 100;
    public static final int TYPE_CHECKIN = 3000;
    public static final int TYPE_POST = 2000;
    public static final int TYPE_MEMBER = 4000;

    private long ctime;
    private int customType;
    private String desc;
    /**
     * Kept as a String, unlike the int popularity in PopularityDetail.
     */
    private String popularity_str;

    public long getCtime() {
        return ctime;
    }

    public int getCustomType() {
        return customType;
    }

    public String getDesc() {
        return desc;
    }

    public String getPopularity_str() {
        return popularity_str;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPopularity_str(String popularity_str) {
        this.popularity_str = popularity_str;
    }
}
