/*
 * Holds a list of BB items with a total. total is a separate number, not derived from the list's
 * size.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class BBResponse {

    private List<BB> data;
    private int total;

    public List<BB> getData() {
        return data;
    }

    public void setData(List<BB> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
