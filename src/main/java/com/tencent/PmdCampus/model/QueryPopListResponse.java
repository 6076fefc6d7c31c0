/*
 * Holds a list of PoPoFeed items with a total that is set on its own, not counted from the list.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class QueryPopListResponse {

    private List<PoPoFeed> popos;
    private int total;

    public List<PoPoFeed> getPopos() {
        return popos;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
