/*
 * Holds one batch of Gifts plus theend, a boolean that stays false unless it is set.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class GiftsResponse {
    private List<Gifts> gifts;
    private boolean theend;

    public List<Gifts> getGifts() {
        return gifts;
    }

    public boolean isTheend() {
        return theend;
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
    }

    public void setTheend(boolean theend) {
        this.theend = theend;
    }
}
