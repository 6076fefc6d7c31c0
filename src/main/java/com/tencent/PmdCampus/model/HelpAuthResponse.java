/*
 * Holds a single int authnum, which is zero until set, with a getter and a setter.
 */
package com.tencent.PmdCampus.model;

public class HelpAuthResponse {
    private int authnum;

    public int getAuthnum() {
        return this.authnum;
    }

    public void setAuthnum(int authnum) {
        this.authnum = authnum;
    }
}
