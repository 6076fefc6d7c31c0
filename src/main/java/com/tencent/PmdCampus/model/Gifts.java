/*
 * Describes one gift record: a sender and a receiver as SimpleUser, a Cfgs object, text fields and
 * several int counters, with ctime kept as a long. Each accessor reads or writes its field
 * directly, with no checks and no derived values.
 */
package com.tencent.PmdCampus.model;

public class Gifts {
    private Cfgs cfgs;
    private SimpleUser reciever;
    private SimpleUser sender;
    private String content;
    /**
     * gcid is a String here, while Extra stores its gcid as an int, so values passing between the
     * two need conversion.
     */
    private String gcid;
    private String name;
    /**
     * The int counters expirenum, leftnum, num, rank, total and value are independent fields;
     * nothing in this class keeps them consistent with each other.
     */
    private int expirenum;
    private int leftnum;
    private int num;
    private int rank;
    private int total;
    private int value;
    /**
     * ctime is a primitive long that defaults to 0, unlike the nullable Integer ctime in
     * CreatePoPoResponse.
     */
    private long ctime;
    
    public Cfgs getCfgs() {
        return cfgs;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getExpirenum() {
        return expirenum;
    }

    public String getGcid() {
        return gcid;
    }

    public int getLeftnum() {
        return leftnum;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getRank() {
        return rank;
    }

    public SimpleUser getReciever() {
        return reciever;
    }

    public SimpleUser getSender() {
        return sender;
    }

    public int getTotal() {
        return total;
    }

    public int getValue() {
        return value;
    }

    public void setCfgs(Cfgs cfgs) {
        this.cfgs = cfgs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setExpirenum(int expirenum) {
        this.expirenum = expirenum;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setLeftnum(int leftnum) {
        this.leftnum = leftnum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReciever(SimpleUser reciever) {
        this.reciever = reciever;
    }

    public void setSender(SimpleUser sender) {
        this.sender = sender;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
