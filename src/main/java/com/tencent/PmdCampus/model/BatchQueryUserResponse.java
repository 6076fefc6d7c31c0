/*
 * Holds users from a batch lookup with a total count. total is stored on its own and never
 * computed from the list.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class BatchQueryUserResponse {

    private List<User> users;
    private int total;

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
}
