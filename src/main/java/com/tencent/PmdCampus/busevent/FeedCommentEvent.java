/*
 * Carries a PoPoFeed given to the constructor and returned unchanged by getFeed.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

public class FeedCommentEvent {
    private PoPoFeed feed;

    public FeedCommentEvent(PoPoFeed feed) {
        this.feed = feed;
    }

    public PoPoFeed getFeed() {
        return feed;
    }
}
