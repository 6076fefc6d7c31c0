/*
 * Carries a tweet-forwarding request: a uniqid, an int type and a nested ForwardContent with text
 * and the tweetid being forwarded. Both levels implement Parcelable, so the body can cross Android
 * component boundaries intact. writeToParcel writes uniqid, type and then the content object, and
 * the private Parcel constructor reads them back in that order. Because the content is written as
 * a separate Parcelable, its text and tweetid ride inside the outer parcel.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ForwardTweetBody implements Parcelable {

    private String uniqid;
    private int type;
    private ForwardContent content;

    public ForwardTweetBody() {

    }

    private ForwardTweetBody(Parcel in) {
        uniqid = in.readString();
        type = in.readInt();
        // readParcelable uses ForwardContent's class loader to resolve this nested class's
        // CREATOR. A content written as null returns as null.
        content = in.readParcelable(ForwardContent.class.getClassLoader());
    }

    public static class ForwardContent implements Parcelable {

        private String text;

        private String tweetid;

        public ForwardContent() {

        }

        /**
         * Reads text before tweetid, the same order the nested writeToParcel uses.
         */
        private ForwardContent(Parcel in) {
            text = in.readString();
            tweetid = in.readString();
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

        public String getText() {
            return text;
        }

        public String getTweetid() {
            return tweetid;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTweetid(String tweetid) {
            this.tweetid = tweetid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(tweetid);
        }
    }

    public static final Creator<ForwardTweetBody> CREATOR = new Creator<ForwardTweetBody>() {
        @Override
        public ForwardTweetBody createFromParcel(Parcel in) {
            return new ForwardTweetBody(in);
        }

        @Override
        public ForwardTweetBody[] newArray(int size) {
            return new ForwardTweetBody[size];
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
        // Hands the caller's flags through to the nested content write.
        dest.writeParcelable(content, flags);
    }
}
