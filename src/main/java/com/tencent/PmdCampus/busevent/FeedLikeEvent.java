/*
 * Carries a PoPoFeed passed to the constructor; the field has no setter.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedLikeEvent {
    private PoPoFeed feed;

    public FeedLikeEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
