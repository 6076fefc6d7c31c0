package com.tencent.PmdCampus.presenter.im;

import com.google.gson.Gson;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.TIMMessage;

/**
 * Like of one of the user's post entries.
 */
public class ThumbBbsMessage extends ThumbMessage {
    public ThumbBbsMessage(TIMMessage message, Gson gson) {
        super(message, gson, "post");
    }

    @Override
    void readResource(Gson gson, String json) {
        this.post = gson.fromJson(json, Posts.class);
    }

    @Override
    String likedName() {
        return "帖子";
    }
}
