/*
 * Stores one coupon's identifier, names, type, status, amount, end time and a validity flag as
 * plain fields, with getters for all and setters for most.
 */
package com.tencent.PmdCampus.model;

/**
 * A coupon; status 0 unused, 100 expired, 400 used.
 */
public class Coupon {

    private String cid;
    private String name;
    private String fullName;
    private int type;
    private int status;
    private int amount;
    private long endtime;
    private boolean valid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getEndtime() {
        return endtime;
    }

    /**
     * Returns the stored flag as it was set; status and endtime are not consulted here.
     */
    public boolean isvalid() {
        return valid;
    }
}
