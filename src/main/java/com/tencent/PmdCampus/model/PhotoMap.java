/*
 * Holds a string-to-string map, and the getter returns the same reference the setter received.
 */
package com.tencent.PmdCampus.model;

import java.util.Map;

public class PhotoMap {

    private Map<String, String> mPhotoMap;

    public Map<String, String> getPhotoMap() {
        return mPhotoMap;
    }

    public void setPhotoMap(Map<String, String> photoMap) {
        mPhotoMap = photoMap;
    }
}
