/*
 * Holds one PoPoFeed, fixed at construction and returned by getFeed.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedEvent {
    private PoPoFeed feed;

    public FeedEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
