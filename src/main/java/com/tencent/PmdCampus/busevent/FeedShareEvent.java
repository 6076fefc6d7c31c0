/*
 * Carries a PoPoFeed fixed at construction and returned unchanged by getFeed.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedShareEvent {
    private PoPoFeed feed;

    public FeedShareEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
