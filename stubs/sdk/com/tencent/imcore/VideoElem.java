/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Video element of the core. */
public class VideoElem {
    private int taskid;
    private byte[] videoId;
    private byte[] video_type;
    private byte[] video_path;
    private int video_size;
    private int video_duration;
    private int video_download_flag;
    private StrVec video_urls = new StrVec();
    private byte[] imageId;
    private byte[] image_type;
    private byte[] image_path;
    private int image_size;
    private int image_width;
    private int image_height;
    private int image_download_flag;
    private StrVec image_urls = new StrVec();
    private long business_id;

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public byte[] getVideoId() {
        return videoId;
    }

    public void setVideoId(byte[] videoId) {
        this.videoId = videoId;
    }

    public byte[] getVideo_type() {
        return video_type;
    }

    public void setVideo_type(byte[] video_type) {
        this.video_type = video_type;
    }

    public byte[] getVideo_path() {
        return video_path;
    }

    public void setVideo_path(byte[] video_path) {
        this.video_path = video_path;
    }

    public int getVideo_size() {
        return video_size;
    }

    public void setVideo_size(int video_size) {
        this.video_size = video_size;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getVideo_download_flag() {
        return video_download_flag;
    }

    public void setVideo_download_flag(int video_download_flag) {
        this.video_download_flag = video_download_flag;
    }

    public StrVec getVideo_urls() {
        return video_urls;
    }

    public void setVideo_urls(StrVec video_urls) {
        this.video_urls = video_urls;
    }

    public byte[] getImageId() {
        return imageId;
    }

    public void setImageId(byte[] imageId) {
        this.imageId = imageId;
    }

    public byte[] getImage_type() {
        return image_type;
    }

    public void setImage_type(byte[] image_type) {
        this.image_type = image_type;
    }

    public byte[] getImage_path() {
        return image_path;
    }

    public void setImage_path(byte[] image_path) {
        this.image_path = image_path;
    }

    public int getImage_size() {
        return image_size;
    }

    public void setImage_size(int image_size) {
        this.image_size = image_size;
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public int getImage_download_flag() {
        return image_download_flag;
    }

    public void setImage_download_flag(int image_download_flag) {
        this.image_download_flag = image_download_flag;
    }

    public StrVec getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(StrVec image_urls) {
        this.image_urls = image_urls;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }
}
