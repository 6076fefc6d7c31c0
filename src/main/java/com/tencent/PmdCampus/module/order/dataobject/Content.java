/*
 * Holds one piece of content: a text entry or an image entry (the image's URL sits in text and its
 * dimensions in size). It converts to and from JSON and Android Parcels, and lists of contents can
 * be encoded as a JSON array. The JSON reader and writer are symmetric: width and height appear
 * only for TYPE_IMG. So an image that is 100 by 50 round-trips as type 2, its text, width 100 and
 * height 50, while a text entry carries only type and text.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.PmdCampus.module.image.daoobject.Size;
import com.tencent.igame.tools.log.Logger;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Content implements Parcelable, Serializable {
    private int type;
    private String text;
    private Size size;

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;

    public static Content createTextContent(String text) {
        Content c = new Content();
        c.setText(text);
        c.setType(TYPE_TEXT);
        return c;
    }

    /**
     * A null object leaves the defaults: type 0, text null, size null. Missing keys give optInt's
     * 0 and optString's empty string. A Size is built only for images, so text entries always keep
     * size null.
     */
    public Content(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {
            type = jsonObject.optInt("type");
            text = jsonObject.optString("text");
            if (type == TYPE_IMG) {
                size = new Size(jsonObject.optInt("width"), jsonObject.optInt("height"));
            }
        }
    }

    public Content() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * A JSONException is logged and the partly filled object is still returned. Size is written
     * only when it is present and the type is image, matching the JSON constructor.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("text", text);
            if (size != null && type == TYPE_IMG) {
                jsonObject.put("width", size.getWidth());
                jsonObject.put("height", size.getHeight());
            }
        } catch (JSONException ex) {
            Logger.e(ex);
        }
        return jsonObject;
    }

    /**
     * Equality covers type, text and size, the same three fields hashCode mixes, so equal contents
     * hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final Content content = (Content) o;

        if (type != content.type)
            return false;
        if (text != null ? !text.equals(content.text) : content.text != null)
            return false;
        return !(size != null ? !size.equals(content.size) : content.size != null);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // May return null when text was never set, for example on a default-constructed instance.
        return text;
    }

    /**
     * Reads int, String, Parcelable in exactly the order writeToParcel writes them; changing one
     * side without the other corrupts every later field.
     */
    protected Content(Parcel in) {
        super();
        type = in.readInt();
        text = in.readString();
        size = in.readParcelable(Size.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeParcelable(size, flags);
    }

    public static final Parcelable.Creator CREATOR = new ContentCreator();

    /**
     * The list must not be null; an empty list gives an empty array, and each element becomes the
     * object produced by toJsonObject.
     */
    public static JSONArray tojsonArray(List<Content> contentList) {
        JSONArray jsonArray = new JSONArray();
        for (Content content : contentList) {
            jsonArray.put(content.toJsonObject());
        }
        return jsonArray;
    }
}
