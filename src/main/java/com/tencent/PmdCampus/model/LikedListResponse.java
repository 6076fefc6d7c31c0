/*
 * Holds a list of users with an int total; the total is set independently and need not match the
 * list size.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class LikedListResponse {

    private List<User> lists;
    private int total;

    public List<User> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
