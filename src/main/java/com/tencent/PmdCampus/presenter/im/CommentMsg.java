/*
 * Wraps a comment-related IM custom message so callers can show its text, time, author and target.
 * newInstance reads the custom type of the message's first element and picks a subclass, returning
 * null for unknown types or when construction throws. Subclasses fill the protected fields. desc
 * builds a preview line from whichever target is set, and subscribe looks up the author's name and
 * head.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;

import java.util.HashSet;

import rx.functions.Action1;

public abstract class CommentMsg {

    public static final String RESOURCE_TYPE_POPO = "popo";
    public static final String RESOURCE_TYPE_TWEET = "tweet";
    public static final String RESOURCE_TYPE_BBS= "post";
    /**
     * Resource types a plain "comment" message may target; any other resource type makes
     * newInstance return null.
     */
    private static final HashSet<String> RESOURCE_TYPES = new HashSet<>();
    static {
        RESOURCE_TYPES.add(RESOURCE_TYPE_POPO);
        RESOURCE_TYPES.add(RESOURCE_TYPE_TWEET);
        RESOURCE_TYPES.add(RESOURCE_TYPE_BBS);
    }

    public static CommentMsg newInstance(TIMMessage message, Gson gson){
        TIMElem timElem = message.getElement(0);
        String type = ImUtils.getCustomType(timElem);
        try {
            if("thumbcomment".equals(type)){
                // For "thumbcomment" the custom type itself is passed as the third argument,
                // whereas the "comment" branch passes the resource type read from the element.
                return new CommentMessage(message,gson,type);
            } else if("thumbnewpopo".equals(type)){
                return new ThumbNewPopoMessage(message,gson);
            } else if("scorepopo".equals(type)){
                return new ScorePopoMessage(message,gson);

            } else if("comment".equals(type)) {

                String resourceType = ImUtils.getResourceType(message
                        .getElement(0));

                if(RESOURCE_TYPES.contains(resourceType)) {
                    return new CommentMessage(message, gson, resourceType);
                }
            }else if ("thumbtweet".equals(type)) {
                return new ThumbTweetMessage(message, gson);
            }

        }catch (Exception e){
            // Any exception from ImUtils or a constructor is logged, and the message is dropped by
            // falling through to null.
            Logger.e(e);
        }
        return null;
    }

    public abstract String content();
    public abstract long timestamp();
    public abstract User user();
    public abstract String resourceId();
    /**
     * Defaults to empty, so desc's "thumbcomment" branch is reached only when a subclass overrides
     * this to return that value.
     */
    public String resourceType(){
        return "";
    }

    protected Comment mComment;
    protected User mCommentThumbUser;
    protected PoPoFeed mPoPoFeed;
    protected Tweet mTweet;
    protected Posts mPosts;

    public Tweet tweet(){
        return mTweet;
    }

    public Posts post(){
        return mPosts;
    }

    /**
     * Checks targets in a fixed order: popo, then tweet, then post, then the thumbcomment case,
     * and otherwise a fixed notice. For each target, non-blank text gives the reply prefix with
     * the text in brackets, e.g. "hi" gives the prefix then [hi]. Blank text with pictures gives a
     * bracketed image marker, and anything else gives a bracketed ellipsis.
     */
    public String desc(){
        String desc = null;
        if(mPoPoFeed != null){
            Content content = mPoPoFeed.getContent();

            if(content.getText() != null && !TextUtils.isEmpty(content.getText().trim())) {
                desc = "回复: [" + content.getText() + "]";
            }else if(!Collects.isEmpty(content.getPics())) {
                desc = "回复: [图片]";
            }else {
                desc = "回复: [...]";
            }
        }
        else if(mTweet != null){
            String text = mTweet.getContentText();

            if(text != null && !TextUtils.isEmpty(text.trim())) {
                desc = "回复: [" + text + "]";
            }else if(!Collects.isEmpty(mTweet.getContentPics())) {
                desc = "回复: [图片]";
            }else {
                desc = "回复: [...]";
            }

        }
        else if(mPosts != null) {

            String text = mPosts.getContentText();

            if(text != null && !TextUtils.isEmpty(text.trim())) {
                desc = "回复: [" + text + "]";
            }else if(!Collects.isEmpty(mPosts.getContentPics())) {
                desc = "回复: [图片]";
            }else {
                desc = "回复: [...]";
            }

        }else if("thumbcomment".equals(resourceType())){
            if (mComment != null) {
                // A comment with a picture gets the image marker put in front of its text; a
                // missing comment gives an empty string rather than the fixed notice.
                if (mComment.hasPicture()) {
                    desc = "[图片]" + mComment.getContent();
                } else {
                    desc = mComment.getContent();
                }
            }else{
                desc = "";
            }
        } else{
            desc = "该评论已被删除";
        }
        return desc;
    }

    public Comment comment(){
        return mComment;
    }

    public PoPoFeed popo(){
        return mPoPoFeed;
    }

    public void subscribe(final Action1<User> subscriber) {
        // user() must be non-null here; the cached name and head go to the caller's subscriber,
        // and failures are only logged.
        CampusApplication.getCampusApplication()
                .getCampusUserCache()
                .queryNameAndHead(user().getUid())
                .subscribe(subscriber, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable);
                    }
                });
    }

}
