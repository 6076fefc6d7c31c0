/*
 * Carries text, picture strings, sizes, a voice object and a place name, and flattens them into an
 * Android Parcel and back. writeToParcel and the Parcel constructor walk the five fields in the
 * same order, so a new field must be added at the same position in both.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Text, pictures with their sizes, a voice clip and a place name of a post, tweet or comment.
 */
public class Content implements Parcelable {

    private String text;
    private List<String> pics;
    private List<Size> sizes;
    private Voice voice;
    private String location_name;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public void setSizes(List<Size> sizes) {
        this.sizes = sizes;
    }

    public Voice getVoice() {
        return voice;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public Content() {
    }

    /**
     * Reads in write order: text, pics, sizes, voice, location_name; a field read out of place
     * would take another field's bytes.
     */
    protected Content(Parcel in) {
        text = in.readString();
        pics = in.createStringArrayList();
        sizes = in.createTypedArrayList(Size.CREATOR);
        // Voice's class loader lets the Parcel find the class that writeParcelable recorded when
        // it rebuilds the voice object.
        voice = in.readParcelable(Voice.class.getClassLoader());
        location_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeStringList(pics);
        dest.writeTypedList(sizes);
        // flags is passed straight on, so the voice object is written with the same options as
        // this one.
        dest.writeParcelable(voice, flags);
        dest.writeString(location_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
