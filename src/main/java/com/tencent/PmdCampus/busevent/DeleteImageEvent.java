package com.tencent.PmdCampus.busevent;

/**
 * A picture chosen for a post was removed; path is its file.
 */
public class DeleteImageEvent {
    private final String path;

    public DeleteImageEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
