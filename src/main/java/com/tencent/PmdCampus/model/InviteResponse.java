/*
 * Holds an invite id, two title strings, a count, a list of invitee users and an end flag, exposed
 * through getters, with setters for title2 and count only.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class InviteResponse {

    private String inviteid;
    private String title1;
    private String title2;
    /**
     * count is stored on its own and is not derived from the size of the invitee list.
     */
    private int count;
    private List<User> invitee;
    private boolean act_end;

    public String getInviteid() {
        return inviteid;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<User> getInvitee() {
        return invitee;
    }

    public boolean isAct_end() {
        return act_end;
    }
}
