/*
 * Holds a rank and a total; the rank has a getter only, while the total has both a getter and a
 * setter.
 */
package com.tencent.PmdCampus.model;

public class MySend {

    private int rank;
    private int total;

    public int getRank() {
        return rank;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
