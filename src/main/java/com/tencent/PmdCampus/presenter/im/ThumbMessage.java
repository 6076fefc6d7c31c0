package com.tencent.PmdCampus.presenter.im;

import com.google.gson.Gson;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A like notification: the JSON payload holds the liker ("user") and the liked resource under
 * the key the subclass names. The time is that of the message.
 */
abstract class ThumbMessage extends BaseMessage {
    private final TIMMessage message;

    ThumbMessage(TIMMessage message, Gson gson, String resourceKey) {
        this.message = message;
        TIMCustomElem customElem = ImUtils.getCustomElement(message);
        if (customElem != null && customElem.a() != null) {
            try {
                JSONObject json = new JSONObject(CharsetUtil.bytesToUtf8String(customElem.a()));
                this.thumbUser = gson.fromJson(json.getString("user"), User.class);
                this.fromAnonymous = json.optBoolean("from_anonymous_bbs_creater");
                readResource(gson, json.getString(resourceKey));
            } catch (JSONException e) {
                LogUtils.logException("ThumbMessage", e);
            }
        }
    }

    /** Reads the liked resource from its JSON. */
    abstract void readResource(Gson gson, String json);

    /** What was liked, as in "赞了你的" + this. */
    abstract String likedName();

    @Override
    public long getTime() {
        return message.c();
    }

    @Override
    public User getUser() {
        return thumbUser != null ? thumbUser : new User();
    }

    @Override
    public String getDisplayText() {
        return (thumbUser != null ? thumbUser.getName() : "") + "赞了你的" + likedName();
    }
}
