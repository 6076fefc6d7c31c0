/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Image element of the core. */
public class ImageElem {
    private String fileid = "";
    private int level;
    private int format;
    private int taskid;
    private String orig_url = "";
    private String thumb_url = "";
    private String large_url = "";
    private long pic_width;
    private long pic_height;
    private long pic_size;
    private long pic_thumb_width;
    private long pic_thumb_height;
    private long pic_thumb_size;
    private long pic_large_width;
    private long pic_large_height;
    private long pic_large_size;

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public String getOrig_url() {
        return orig_url;
    }

    public void setOrig_url(String orig_url) {
        this.orig_url = orig_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getLarge_url() {
        return large_url;
    }

    public void setLarge_url(String large_url) {
        this.large_url = large_url;
    }

    public long getPic_width() {
        return pic_width;
    }

    public void setPic_width(long pic_width) {
        this.pic_width = pic_width;
    }

    public long getPic_height() {
        return pic_height;
    }

    public void setPic_height(long pic_height) {
        this.pic_height = pic_height;
    }

    public long getPic_size() {
        return pic_size;
    }

    public void setPic_size(long pic_size) {
        this.pic_size = pic_size;
    }

    public long getPic_thumb_width() {
        return pic_thumb_width;
    }

    public void setPic_thumb_width(long pic_thumb_width) {
        this.pic_thumb_width = pic_thumb_width;
    }

    public long getPic_thumb_height() {
        return pic_thumb_height;
    }

    public void setPic_thumb_height(long pic_thumb_height) {
        this.pic_thumb_height = pic_thumb_height;
    }

    public long getPic_thumb_size() {
        return pic_thumb_size;
    }

    public void setPic_thumb_size(long pic_thumb_size) {
        this.pic_thumb_size = pic_thumb_size;
    }

    public long getPic_large_width() {
        return pic_large_width;
    }

    public void setPic_large_width(long pic_large_width) {
        this.pic_large_width = pic_large_width;
    }

    public long getPic_large_height() {
        return pic_large_height;
    }

    public void setPic_large_height(long pic_large_height) {
        this.pic_large_height = pic_large_height;
    }

    public long getPic_large_size() {
        return pic_large_size;
    }

    public void setPic_large_size(long pic_large_size) {
        this.pic_large_size = pic_large_size;
    }
}
