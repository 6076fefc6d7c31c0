/*
 * Pairs a list position with a PoPoFeed, both filled in by setters; until they are called,
 * position is 0 and getFeed returns null.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedPositionEvent {
    private int position;
    private PoPoFeed feed;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFeed(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
