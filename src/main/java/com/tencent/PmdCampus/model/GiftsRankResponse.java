/*
 * Holds a gift-ranking reply: an Act, a MySend object, the tops list of Gifts and an int total.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class GiftsRankResponse {
    private Act act;
    private MySend mysend;
    private List<Gifts> tops;
    /**
     * total is stored separately from tops and is not derived from the list's size.
     */
    private int total;

    public Act getAct() {
        return act;
    }

    public MySend getMysend() {
        return mysend;
    }

    public List<Gifts> getTops() {
        return tops;
    }

    public int getTotal() {
        return total;
    }

    public void setAct(Act act) {
        this.act = act;
    }

    public void setMysend(MySend mysend) {
        this.mysend = mysend;
    }

    public void setTops(List<Gifts> tops) {
        this.tops = tops;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
