/*
 * Carries a post-forwarding request: a uniqid, an int type and a nested ForwardContent holding
 * text and the postid being forwarded. The outer class and its nested class are both Parcelable,
 * so the body can be handed between Android components. writeToParcel emits uniqid, then type,
 * then the content object, and the private Parcel constructor consumes them in the same sequence.
 * The nested content is written as its own Parcelable, so its text and postid are embedded inside
 * the outer parcel.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ForwardPostBody implements Parcelable {

    private String uniqid;
    private int type;
    private ForwardContent content;

    public ForwardPostBody() {

    }

    private ForwardPostBody(Parcel in) {
        uniqid = in.readString();
        type = in.readInt();
        // The ForwardContent class loader lets readParcelable locate this nested class's CREATOR.
        // A content that was null when written is read back as null.
        content = in.readParcelable(ForwardContent.class.getClassLoader());
    }

    public static class ForwardContent implements Parcelable {

        private String text;
        private String postid;

        public ForwardContent() {

        }

        /**
         * Reads text, then postid, matching the nested writeToParcel.
         */
        private ForwardContent(Parcel in) {
            text = in.readString();
            postid = in.readString();
        }

        public static final Creator<ForwardContent> CREATOR = new Creator<ForwardContent>() {
            @Override
            public ForwardContent createFromParcel(Parcel in) {
                return new ForwardContent(in);
            }

            @Override
            public ForwardContent[] newArray(int size) {
                return new ForwardContent[size];
            }
        };

        public String getPostid() {
            return postid;
        }

        public String getText() {
            return text;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(postid);
        }
    }

    public static final Creator<ForwardPostBody> CREATOR = new Creator<ForwardPostBody>() {
        @Override
        public ForwardPostBody createFromParcel(Parcel in) {
            return new ForwardPostBody(in);
        }

        @Override
        public ForwardPostBody[] newArray(int size) {
            return new ForwardPostBody[size];
        }
    };

    public ForwardContent getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUniqid() {
        return uniqid;
    }

    public void setContent(ForwardContent content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqid);
        dest.writeInt(type);
        // Forwards the same flags to the nested content so both levels are written alike.
        dest.writeParcelable(content, flags);
    }

}
