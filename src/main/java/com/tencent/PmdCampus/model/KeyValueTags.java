/*
 * Parcelable record of a key, a value and a list of tag strings. The Parcel constructor reads key,
 * value and tags in the order writeToParcel writes them, and CREATOR exposes that constructor to
 * Android.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KeyValueTags implements Parcelable {
    private String key;
    private String value;
    private List<String> tags;

    public KeyValueTags(){

    }

    private KeyValueTags(Parcel in){
        key = in.readString();
        value = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel, so the tags read back are
        // a fresh list. A null list written by writeStringList reads back as null.
        tags = in.createStringArrayList();
    }

    public String getKey() {
        return key;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through getTags().
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeStringList(tags);
    }

    public static final Creator<KeyValueTags> CREATOR = new Creator<KeyValueTags>() {
        @Override
        public KeyValueTags createFromParcel(Parcel in) {
            return new KeyValueTags(in);
        }

        @Override
        public KeyValueTags[] newArray(int size) {
            return new KeyValueTags[size];
        }
    };
}
