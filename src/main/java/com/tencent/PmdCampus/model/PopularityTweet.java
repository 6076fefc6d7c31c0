/*
 * Carries a popularity number, a description and a preformatted popularity string, and lets them
 * travel between Android components through a Parcel. writeToParcel writes desc, popularity and
 * popularity_str in that order. The private Parcel constructor, reached through CREATOR, reads
 * them back in the same order, so any change to one side must be made to the other.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PopularityTweet implements Parcelable{

    private int popularity;

    private String desc;

    private String popularity_str;

    public void setPopularity(final int popularity) {
        this.popularity = popularity;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setPopularity_str(final String popularity_str) {
        this.popularity_str = popularity_str;
    }

    public int getPopularity() {
        return popularity;
    }

    public String getDesc() {
        return desc;
    }

    public String getPopularity_str() {
        return popularity_str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here sets the parcel layout; if it changes without the Parcel
        // constructor changing too, the fields would be read back into the wrong slots.
        dest.writeString(this.desc);
        dest.writeInt(this.popularity);
        dest.writeString(this.popularity_str);
    }

    public PopularityTweet() {
    }

    private PopularityTweet(Parcel in) {
        this.desc = in.readString();
        this.popularity = in.readInt();
        this.popularity_str = in.readString();
    }

    /**
     * Android looks up this static field by its name CREATOR to rebuild instances, and the private
     * constructor can only be reached through it.
     */
    public static final Creator<PopularityTweet> CREATOR = new Creator<PopularityTweet>() {
        @Override
        public PopularityTweet createFromParcel(Parcel source) {
            return new PopularityTweet(source);
        }

        @Override
        public PopularityTweet[] newArray(int size) {
            return new PopularityTweet[size];
        }
    };
}
