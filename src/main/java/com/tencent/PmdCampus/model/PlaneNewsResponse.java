/*
 * Holds a list of Content items under one field, read only through its getter.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class PlaneNewsResponse {

    private List<Content> news;

    public List<Content> getNews() {
        return news;
    }
}
