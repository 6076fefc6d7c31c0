/*
 * Holds a picture and a link as strings; pic can be set, link only read.
 */
package com.tencent.PmdCampus.model;

public class Act {

    private String pic;
    private String link;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }
}
