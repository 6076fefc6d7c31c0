package com.tencent.PmdCampus.common.order;

/**
 * Posted when replies of an order changed: the order's position in the list that opened it (-1
 * when none) and the change of its reply count.
 */
public class ReplyCountEvent {
    private int position;
    private int rnum;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }
}
