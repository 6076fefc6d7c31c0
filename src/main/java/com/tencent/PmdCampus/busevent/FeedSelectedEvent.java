/*
 * Wraps a PoPoFeed that the constructor sets once and getFeed reads back.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedSelectedEvent {
    private PoPoFeed feed;

    public FeedSelectedEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
