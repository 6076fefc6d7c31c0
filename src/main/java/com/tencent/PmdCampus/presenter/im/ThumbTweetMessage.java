package com.tencent.PmdCampus.presenter.im;

import com.google.gson.Gson;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.TIMMessage;

/**
 * Like of one of the user's tweet entries.
 */
public class ThumbTweetMessage extends ThumbMessage {
    public ThumbTweetMessage(TIMMessage message, Gson gson) {
        super(message, gson, "tweet");
    }

    @Override
    void readResource(Gson gson, String json) {
        this.tweet = gson.fromJson(json, Tweet.class);
    }

    @Override
    String likedName() {
        return "动态";
    }
}
