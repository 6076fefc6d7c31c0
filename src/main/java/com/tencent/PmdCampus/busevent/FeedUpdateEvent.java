/*
 * Holds a PoPoFeed passed to the constructor; with no setter, it stays fixed.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedUpdateEvent {
    private PoPoFeed feed;

    public FeedUpdateEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
