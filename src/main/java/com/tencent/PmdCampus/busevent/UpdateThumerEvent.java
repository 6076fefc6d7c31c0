/*
 * Wraps one PoPoFeed; the constructor sets it, the setter replaces it, and getPoPoFeed returns
 * whichever was stored last.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class UpdateThumerEvent {

    private PoPoFeed mPoPoFeed;

    public UpdateThumerEvent(PoPoFeed poPoFeed) {
        this.mPoPoFeed = poPoFeed;
    }

    public PoPoFeed getPoPoFeed() {
        return mPoPoFeed;
    }

    public void setPoPoFeed(PoPoFeed mPoPoFeed) {
        this.mPoPoFeed = mPoPoFeed;
    }
}
