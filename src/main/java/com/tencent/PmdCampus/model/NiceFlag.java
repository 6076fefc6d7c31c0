/*
 * Wraps one integer flag; the constants name the values 10, -10 and 0, but the constructor and
 * setter store any int without checking it.
 */
package com.tencent.PmdCampus.model;

public class NiceFlag {

    public static final int SFLAG_SET_NICE = 10;
    public static final int SFLAG_REMOVE_FROM_SCHOOL = -10;
    public static final int SFLAG_REMOVE_NICE = 0;

    private int sflag;

    public NiceFlag(int sflag) {
        this.sflag = sflag;
    }

    public int getSflag() {
        return sflag;
    }

    public void setSflag(int sflag) {
        this.sflag = sflag;
    }
}
