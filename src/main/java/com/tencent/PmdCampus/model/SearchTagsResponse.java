/*
 * Holds a list of strings under one field, with a getter only.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class SearchTagsResponse {

    private List<String> lists;

    public List<String> getLists() {
        return lists;
    }
}
