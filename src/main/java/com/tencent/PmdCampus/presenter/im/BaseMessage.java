/*
 * Turns an IM message into a typed notification through the createMessage factory. The factory
 * picks a subclass from the message's custom type string. It returns null for unknown types and
 * for any failure while a subclass is being built. Subclasses fill the protected fields (popoFeed,
 * tweet, post, comment, thumbUser, fromAnonymous) in their constructors. The base class then reads
 * those fields in getReplyText to build a quoted preview, and fetchUser looks up the
 * subclass-supplied user through the friendship manager.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMMessage;

import java.util.HashSet;

import rx.functions.Action1;

public abstract class BaseMessage {
    protected boolean fromAnonymous;
    protected PoPoFeed popoFeed;//回复的popo
    protected Tweet tweet;//回复的tweet
    protected Posts post;//回复的post
    protected User thumbUser;//点赞用户
    protected Comment comment;//评论
    /**
     * Allowed resource types for a "comment" message; a comment whose resource type is not in this
     * set makes createMessage return null.
     */
    private static final HashSet<String> resourceTypes = new HashSet<>();

    static {
        resourceTypes.add("popo");
        resourceTypes.add("tweet");
        resourceTypes.add("post");
    }

    /**
     * For "thumbcomment" the custom type itself becomes CommentMessage's messageType, while for
     * "comment" the resource type ("popo", "tweet" or "post") is passed instead, so CommentMessage
     * behaves differently depending on which branch built it. The result is null when no branch
     * matches or a constructor throws, so callers must check for null.
     */
    public static BaseMessage createMessage(TIMMessage chatMessage, Gson gson) {
        String customType = ImUtils.getCustomType(chatMessage.a(0));
        String resourceType;
        try {
            if ("thumbcomment".equals(customType)) {
                return new CommentMessage(chatMessage, gson,customType);
            } else if("thumbnewpopo".equals(customType)) {
                return new ThumbNewPopoMessage(chatMessage,gson);
            }else if("scorepopo".equals(customType)){
                return new ScorePopoMessage(chatMessage,gson);
            } else if ("comment".equals(customType)) {
                resourceType = ImUtils.getResourceType(chatMessage.a(0));
                if (resourceTypes.contains(resourceType)) {
                    return new CommentMessage(chatMessage, gson, resourceType);
                }
            } else if ("thumbtweet".equals(customType)) {
                return new ThumbTweetMessage(chatMessage, gson);
            } else if ("thumbbbs".equals(customType)) {
                return new ThumbBbsMessage(chatMessage, gson);
            }
        } catch (Exception e) {
            LogUtils.logException("CommentMsg", e);
        }

        return null;
    }

    public abstract long getTime();

    /**
     * The callback receives whatever the friendship manager emits for getUser().getUid(). Errors
     * are only logged, so on failure the callback is never called. getUser must not return null,
     * or a NullPointerException is thrown before subscribing.
     */
    public void fetchUser(Action1<User> callback) {
        CampusApplication.getInstance().getFriendshipManager().getUser(getUser().getUid())
                .subscribe(callback, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("CommentMsg", throwable);
                    }
                });
    }

    public abstract User getUser();

    public abstract String getDisplayText();

    /**
     * Default type is the empty string, so getReplyText's "thumbcomment" branch is reachable only
     * through subclasses that override this, such as CommentMessage.
     */
    public String getType() {
        return "";
    }

    public PoPoFeed getPopoFeed() {
        return popoFeed;
    }

    public Tweet getTweet() {
        return tweet;
    }

    public Posts getPosts() {
        return post;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Resources are checked in the order popo, tweet, post, and the first non-null one wins. Text
     * beats pictures; whitespace-only text counts as empty; a resource with neither gives "回复:
     * [...]". Example: a tweet with text "  " and one picture gives "回复: [图片]". With no resource,
     * a "thumbcomment" shows the comment itself, and any other type gives the comment-deleted
     * text.
     */
    public String getReplyText() {
        String desc = "";
        if (popoFeed != null) {
            // getContent() is dereferenced without a null check, so a popo feed must carry
            // content.
            Content content = popoFeed.getContent();
            if (content.getText() != null && !TextUtils.isEmpty(content.getText().trim())) {
                desc = "回复: [" + content.getText() + "]";
            } else if (!CollectionUtils.isEmpty(content.getPics())) {
                desc = "回复: [图片]";
            } else {
                desc = "回复: [...]";
            }
        } else if (tweet != null) {
            String text = tweet.getContentText();
            if (text != null && !TextUtils.isEmpty(text.trim())) {
                desc = "回复: [" + text + "]";
            } else if (!CollectionUtils.isEmpty(tweet.getContentPics())) {
                desc = "回复: [图片]";
            } else {
                desc = "回复: [...]";
            }
        } else if (post != null) {
            // title2 is used first, and the content text only when title2 is null or empty; an
            // all-space title2 is kept and then falls through to the picture check.
            String text = post.getTitle2();
            if (TextUtils.isEmpty(text)) {
                text = post.getContentText();
            }
            if (text != null && !TextUtils.isEmpty(text.trim())) {
                desc = "回复: [" + text + "]";
            } else if (!CollectionUtils.isEmpty(post.getContentPics())) {
                desc = "回复: [图片]";
            } else {
                desc = "回复: [...]";
            }
        } else if ("thumbcomment".equals(getType())) {
            if (comment != null) {
                desc = comment.hasPicture() ? "[图片]" + comment.getContent() : comment.getContent();
            }
        } else {
            desc = "该评论已被删除";
        }

        return desc;
    }

    public boolean isFromAnonymous(){
        return fromAnonymous;
    }
}
