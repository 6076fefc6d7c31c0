/*
 * Wraps a PoPoFeed that the constructor sets once and getFeed reads back.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedDeleteEvent {
    private PoPoFeed feed;

    public FeedDeleteEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }


}
