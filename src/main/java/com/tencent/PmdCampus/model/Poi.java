/*
 * Holds a named place with an address and a latitude and longitude pair, and moves it through an
 * Android Parcel. writeToParcel and the Parcel constructor use the same four-field order: name,
 * address, lat, lng.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place with its name, address and position.
 */
public class Poi implements Parcelable {

    private String name;
    private String address;
    /**
     * Coordinates are floats: near a value of 40 the float step is about 0.0000038, so only about
     * five decimal places survive.
     */
    private float lat;
    private float lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public Poi() {
    }

    /**
     * Reads must stay in the order used by writeToParcel; swapping the two float reads would
     * silently exchange lat and lng.
     */
    protected Poi(Parcel in) {
        name = in.readString();
        address = in.readString();
        lat = in.readFloat();
        lng = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
