/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Image element of the core messages, as MessageElem builds and reads it. */
public class ImageMsgElem extends MessageElem {
    private String resource = "";
    private int level;
    private int imageFormat;
    private int taskId;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public ImageMsgElem() {
        elemType = TIMElemType.Image;
    }

    private final List<ImageInfo> imageList = new ArrayList<>();

    public List<ImageInfo> getImageList() {
        return imageList;
    }
}
