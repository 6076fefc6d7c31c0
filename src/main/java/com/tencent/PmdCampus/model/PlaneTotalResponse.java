/*
 * Holds one int total with a getter and setter.
 */
package com.tencent.PmdCampus.model;

public class PlaneTotalResponse {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
