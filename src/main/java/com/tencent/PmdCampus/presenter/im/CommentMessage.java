/*
 * Parses comment and comment-like notifications from the custom element's UTF-8 JSON in the
 * constructor. It fills the base class's comment, thumbUser, fromAnonymous and resource fields.
 * messageType drives both parsing and display: "thumbcomment" also reads the liking user and the
 * anonymity flag, while "popo", "tweet" and "post" decode the "resource" object into the matching
 * field. The getters fall back from thumb data to the comment and then to an empty default.
 */
package com.tencent.PmdCampus.presenter.im;

import com.google.gson.Gson;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMMessage;
import com.tencent.TIMCustomElem;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentMessage extends BaseMessage {
    private Gson gson;
    private String messageType;
    private TIMMessage message;
    private TIMCustomElem customElem;//自定义Elem

    public CommentMessage(TIMMessage message, Gson gson,
            String messageType) {
        this.message = message;
        this.customElem = ImUtils.getCustomElement(message);
        this.gson = gson;
        this.messageType = messageType;
        // Without a custom element, or when its a() is null, nothing is parsed: every field stays
        // null and the getters return their fallbacks.
        if (customElem != null && customElem.a() != null) {
            String content = CharsetUtil.bytesToUtf8String(customElem.a());
            try {
                JSONObject jsonObject = new JSONObject(content);
                // getString throws when "comment" is missing, which skips everything below, so no
                // user or resource is read either.
                this.comment = gson.fromJson(
                        jsonObject.getString("comment"), Comment.class);
                if ("thumbcomment".equals(messageType)) {
                    this.thumbUser = gson.fromJson(
                            jsonObject.getString("user"), User.class);
                    this.fromAnonymous = jsonObject.optBoolean("from_anonymous_bbs_creater");
                }

                // getJSONObject throws when "resource" is absent. For a thumbcomment without a
                // resource, that exception is logged, but comment, thumbUser and fromAnonymous are
                // already set.
                JSONObject resource = jsonObject.getJSONObject("resource");
                if (resource != null) {
                    if ("popo".equals(messageType)) {
                        // The resource is read again as a string and decoded by Gson into the
                        // model class matching messageType; for "thumbcomment" no branch matches
                        // and no resource field is set.
                        this.popoFeed = gson.fromJson(
                                jsonObject.getString("resource"),
                                PoPoFeed.class);
                    } else if ("tweet".equals(messageType)) {
                        this.tweet = gson.fromJson(
                                jsonObject.getString("resource"), Tweet.class);
                    } else if ("post".equals(messageType)) {
                        this.post = gson.fromJson(
                                jsonObject.getString("resource"), Posts.class);
                    }
                }
            } catch (JSONException e) {
                LogUtils.logException("CommentMessage", e);
            }
        }
    }

    @Override
    public User getUser() {
        // Checks the liker first, then the comment author, then returns an empty User, so
        // fetchUser and other callers never receive null.
        if ("thumbcomment".equals(messageType) && thumbUser != null) {
            return thumbUser;
        }
        if (comment != null && comment.getUser() != null) {
            return comment.getUser();
        }

        return new User();
    }

    @Override
    public long getTime() {
        // Like notifications take their time from the IM message; comment messages use the
        // comment's ctime; 0 when no comment was parsed.
        if ("thumbcomment".equals(messageType)) {
            return message.c();
        }
        if (comment != null) {
            return comment.getCtime();
        }
        return 0;
    }

    @Override
    public String getDisplayText() {
        if ("thumbcomment".equals(messageType)) {
            if (thumbUser != null) {
                return thumbUser.getName() + "赞了你的评论";
            } else {
                return "赞了你的评论";
            }
        }

        // A reply takes priority over the picture prefix. Example: a reply to a user named "A"
        // with content "ok" gives "回复 A: ok" even if the comment has a picture.
        if (comment != null) {
            if (comment.getReplyto() != null) {
                return "回复 " + comment.getReplyto().getName() + ": " + comment.getContent();
            } else if (comment.hasPicture()) {
                return "[图片]" + comment.getContent();
            } else {
                return comment.getContent();
            }
        } else {
            return "";
        }
    }

    @Override
    public String getType() {
        return messageType;
    }

    public String getCommentId() {
        // Returns "" rather than null when no comment was parsed.
        return comment != null ? comment.getCommentid() : "";
    }
}
