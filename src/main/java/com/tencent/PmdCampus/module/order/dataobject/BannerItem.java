package com.tencent.PmdCampus.module.order.dataobject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One banner of the order square: cover image, tag, title and the url it opens.
 */
public class BannerItem {
    private String cover;
    private String tag;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /** The cover is the image the banner shows. */
    public String getImageUrl() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The keys AppPrefs reads back: cover, tag, title and url. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("cover", cover);
            json.put("tag", tag);
            json.put("title", title);
            json.put("url", url);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        return json;
    }
}
