package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.PoPoFeed;

/**
 * Only the implicit no-argument constructor exists, and getFeed returns the stored field.
 */
public class FeedSelectedEvent {
    private PoPoFeed feed;

    public PoPoFeed getFeed() {
        return feed;
    }
}
