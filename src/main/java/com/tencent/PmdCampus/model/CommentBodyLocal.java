/*
 * Parcelable draft of a comment: text, a remote image URL, the image's local file path, and the
 * User being replied to. No field excludes another, so a draft can hold text, an image or both.
 * Fields are written to and read back from a Parcel in the same fixed order.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentBodyLocal implements Parcelable {
    private String commentText;// 文本评论
    private String commentImgUrl;//图片评论
    private String commentImgLocalPath;//图片评论存储的本地路径
    private User replyTo;// 回复给谁

    public CommentBodyLocal() {
    }

    public String getCommentImgLocalPath() {
        return commentImgLocalPath;
    }

    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public String getCommentText() {
        return commentText;
    }

    public User getReplyTo() {
        return replyTo;
    }

    public void setCommentImgLocalPath(String commentImgLocalPath) {
        this.commentImgLocalPath = commentImgLocalPath;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setReplyTo(User replyTo) {
        this.replyTo = replyTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentText);
        dest.writeString(this.commentImgUrl);
        dest.writeString(this.commentImgLocalPath);
        // replyTo is written last and may be null. The Parcel constructor reads it last, using
        // User's class loader, so the nested object can be recreated.
        dest.writeParcelable(this.replyTo, flags);
    }

    protected CommentBodyLocal(Parcel in) {
        this.commentText = in.readString();
        this.commentImgUrl = in.readString();
        this.commentImgLocalPath = in.readString();
        this.replyTo = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only sizes
     * the array.
     */
    public static final Parcelable.Creator<CommentBodyLocal> CREATOR = new Parcelable.Creator<CommentBodyLocal>() {
        @Override
        public CommentBodyLocal createFromParcel(Parcel source) {
            return new CommentBodyLocal(source);
        }

        @Override
        public CommentBodyLocal[] newArray(int size) {
            return new CommentBodyLocal[size];
        }
    };
}
