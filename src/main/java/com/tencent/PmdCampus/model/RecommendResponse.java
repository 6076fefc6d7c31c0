/*
 * Holds one page of recommended users with a theend flag and the start, boy_start and girl_start
 * numbers. It has no logic, and the users list is stored and returned by reference.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class RecommendResponse {

    private boolean theend;
    private int start;

    /**
     * boy_start and girl_start are kept separately from start, and nothing here ties their values
     * to start or to each other.
     */
    private int boy_start ;
    private int girl_start ;

    private List<User> users;

    public void setStart(final int start) {
        this.start = start;
    }

    public void setTheend(final boolean theend) {
        this.theend = theend;
    }

    public void setUsers(final List<User> users) {
        this.users = users;
    }

    public int getStart() {
        return start;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean isTheend() {
        return theend;
    }

    public int getBoy_start() {
        return boy_start;
    }

    public void setBoy_start(final int boy_start) {
        this.boy_start = boy_start;
    }

    public int getGirl_start() {
        return girl_start;
    }

    public void setGirl_start(final int girl_start) {
        this.girl_start = girl_start;
    }
}
