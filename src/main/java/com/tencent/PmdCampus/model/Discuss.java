/*
 * Parcelable holder for a picture, a text, a url and an int position, with plain accessors.
 * Android rebuilds it through CREATOR, which hands the parcel to the Parcel constructor.
 */
package com.tencent.PmdCampus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Discuss implements Parcelable{
    private String pic;
    private String text;
    private String url;
    private int pos;
    
    public static final Creator<Discuss> CREATOR = new Creator<Discuss>() {
        
        @Override
        public Discuss[] newArray(int size) {
            return new Discuss[size];
        }
        
        @Override
        public Discuss createFromParcel(Parcel source) {
            return new Discuss(source);
        }
    };

    /**
     * Leaves every field at its default: null strings and pos 0.
     */
    public Discuss(){
        
    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them: pic, text, url, then pos.
     * Changing one order without the other shifts every later value.
     */
    public Discuss(Parcel in){
        pic = in.readString();
        text = in.readString();
        url = in.readString();
        pos = in.readInt();
    }

    public String getPic() {
        return pic;
    }

    public int getPos() {
        return pos;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeInt(pos);
    }
}
