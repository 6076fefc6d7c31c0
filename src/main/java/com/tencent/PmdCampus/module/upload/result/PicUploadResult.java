package com.tencent.PmdCampus.module.upload.result;

import com.tencent.PmdCampus.module.base.event.ServerResponse;

import java.util.List;

/**
 * Result of a picture upload: the urls the image host gave the pictures, in upload order.
 */
public class PicUploadResult extends ServerResponse {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
