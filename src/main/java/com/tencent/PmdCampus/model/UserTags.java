/*
 * Holds one tag group: the type string that User.extractTags matches against, a parent type code,
 * a description and the item strings. Parcels all of them so the group can travel inside User's
 * tags list.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One group of a user's tags: its type name, the parent type and the chosen items.
 */
public class UserTags implements Parcelable {

    private String type;
    private int father_type;
    private String desc;
    /**
     * items may be null or empty; extractTags hands this list back as it is.
     */
    private List<String> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFather_type() {
        return father_type;
    }

    public void setFather_type(int father_type) {
        this.father_type = father_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public UserTags() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; createStringArrayList returns null
     * when a null list was written, so items can come back null.
     */
    protected UserTags(Parcel in) {
        type = in.readString();
        father_type = in.readInt();
        desc = in.readString();
        items = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(father_type);
        dest.writeString(desc);
        // writeStringList copies the strings into the parcel, so later changes to items do not
        // reach the reader.
        dest.writeStringList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * User passes this CREATOR to createTypedArrayList to rebuild its tags.
     */
    public static final Creator<UserTags> CREATOR = new Creator<UserTags>() {
        @Override
        public UserTags createFromParcel(Parcel in) {
            return new UserTags(in);
        }

        @Override
        public UserTags[] newArray(int size) {
            return new UserTags[size];
        }
    };
}
