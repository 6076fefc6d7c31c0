package com.tencent.PmdCampus.presenter.im;

import com.google.gson.Gson;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.TIMMessage;

/**
 * Like of one of the user's popo entries.
 */
public class ThumbNewPopoMessage extends ThumbMessage {
    public ThumbNewPopoMessage(TIMMessage message, Gson gson) {
        super(message, gson, "popo");
    }

    @Override
    void readResource(Gson gson, String json) {
        this.popoFeed = gson.fromJson(json, PoPoFeed.class);
    }

    @Override
    String likedName() {
        return "自拍";
    }
}
