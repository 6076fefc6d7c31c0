/*
 * Carries a list of path strings; the constructor stores the reference it is given, and toString
 * prints the list's contents.
 */
package com.tencent.PmdCampus.busevent;

import java.util.List;

public class ImageChooseEvent {

    List<String> paths;

    public ImageChooseEvent(List<String> paths) {
        this.paths = paths;
    }

    public List<String> getPaths() {
        return paths;
    }

    @Override
    public String toString() {
        return "ImageChoosedEvent{" +
                "paths=" + paths +
                '}';
    }
}
