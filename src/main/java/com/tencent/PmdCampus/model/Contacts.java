/*
 * Parcelable pair of a mobile number and a contact name. writeToParcel writes mobile and then
 * contacts_name, and the private Parcel constructor reads them back in the same order; changing
 * either side alone would swap the two values. Both strings may be null.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Contacts implements Parcelable {
    private String mobile;//手机号码
    private String contacts_name;//名字

    public Contacts() {
    }

    private Contacts(Parcel parcel) {
        this.mobile = parcel.readString();
        this.contacts_name = parcel.readString();
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(contacts_name);
    }

    /**
     * Android reads this static CREATOR to recreate Contacts from a Parcel; newArray only
     * allocates the array.
     */
    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel source) {
            return new Contacts(source);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };
}
