/*
 * Holds invite-activity state: an act_end flag and two share title strings.
 */
package com.tencent.PmdCampus.model;

public class InviteActResponse {
    /**
     * Starts as true, so an instance counts as ended until setAct_end(false) or a deserializer
     * writes false.
     */
    private boolean act_end = true;
    private String share_title;
    private String share_sub_title;

    public String getShare_sub_title() {
        return share_sub_title;
    }

    public String getShare_title() {
        return share_title;
    }

    public boolean isAct_end() {
        return act_end;
    }

    public void setAct_end(boolean act_end) {
        this.act_end = act_end;
    }

    public void setShare_sub_title(String share_sub_title) {
        this.share_sub_title = share_sub_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

}
