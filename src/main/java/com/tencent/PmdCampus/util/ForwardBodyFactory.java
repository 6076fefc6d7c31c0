package com.tencent.PmdCampus.util;

import com.tencent.PmdCampus.model.ForwardFeedBody;
import com.tencent.PmdCampus.model.ForwardPostBody;
import com.tencent.PmdCampus.model.ForwardTweetBody;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;

import java.util.UUID;

/**
 * Builds the request bodies of a forward: the text typed by the user, the id of the forwarded item,
 * its forward type (the same codes ForwardActivity switches on) and a fresh unique id.
 */
public final class ForwardBodyFactory {

    private ForwardBodyFactory() {
    }

    public static ForwardFeedBody createFeedBody(String text, PoPoFeed feed) {
        ForwardFeedBody.ForwardContent content = new ForwardFeedBody.ForwardContent();
        content.setText(text);
        content.setPopoid(feed.getPopoid());
        ForwardFeedBody body = new ForwardFeedBody();
        body.setUniqid(UUID.randomUUID().toString());
        body.setType(6100);
        body.setContent(content);
        return body;
    }

    public static ForwardPostBody createPostBody(String text, Posts posts) {
        ForwardPostBody.ForwardContent content = new ForwardPostBody.ForwardContent();
        content.setText(text);
        content.setPostid(posts.getPostid());
        ForwardPostBody body = new ForwardPostBody();
        body.setUniqid(UUID.randomUUID().toString());
        body.setType(6300);
        body.setContent(content);
        return body;
    }

    public static ForwardTweetBody createTweetBody(int type, String text, Tweet tweet) {
        ForwardTweetBody.ForwardContent content = new ForwardTweetBody.ForwardContent();
        content.setText(text);
        content.setTweetid(tweet.getTweetid());
        ForwardTweetBody body = new ForwardTweetBody();
        body.setUniqid(UUID.randomUUID().toString());
        body.setType(type);
        body.setContent(content);
        return body;
    }
}
