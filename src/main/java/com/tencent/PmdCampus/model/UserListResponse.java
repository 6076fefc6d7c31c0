/*
 * Holds one users list together with total, gret and the theend flag. All of them except theend
 * have setters, and no value is checked here.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class UserListResponse {

    private List<User> users;
    private int total;
    private String gret;
    private boolean theend;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getGret() {
        return gret;
    }

    public void setGret(String gret) {
        this.gret = gret;
    }

    public boolean isTheend() {
        return theend;
    }
}
