/*
 * Builds paths for video variants by appending a quality suffix and reads a video's duration with
 * MediaMetadataRetriever. It also samples frames at fixed time intervals. loadFrames wraps frame
 * sampling at 0.5-second spacing in an RxJava Observable that runs on the io scheduler and
 * delivers the list on the Android main thread.
 */
package com.tencent.PmdCampus.comm.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoUtils {
    static public String normalVideoSuffix = ".f20.mp4";
    static public String lowVideoSuffix = ".f10.mp4";

    /* 视频属性 */
    public enum VIDEO_PROPERTY {
        ORGIN,
        NORMAL,
        LOW
    }

    /**
     * Returns the duration in milliseconds. The retriever is released even if setDataSource fails,
     * and a missing duration makes Long.parseLong throw NumberFormatException.
     */
    static public long getVideoDuration(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String time;
        try {
            retriever.setDataSource(videoPath);
            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            retriever.release();
        }
        return Long.parseLong(time);
    }

    static public String getVideoPath(String videoName, VIDEO_PROPERTY property) {
        String path = "";
        switch (property) {
            case ORGIN:
                path = videoName;
                break;
            case NORMAL:
                // For example "clip" gives "clip.f20.mp4"; LOW would give "clip.f10.mp4".
                path = videoName + normalVideoSuffix;
                break;
            case LOW:
                path = videoName + lowVideoSuffix;
                break;
            default:
                break;
        }

        return path;
    }

    /**
     * 提取所有的帧, 帧间隔 seconds 秒
     * @param videoPath 视频路径
     */
    static public List<Bitmap> extractFrames(String videoPath, float seconds) throws IOException {
        List<Bitmap> list = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        retriever.setDataSource(videoPath);
        // The duration is read through a second retriever that opens the same file again.
        long duration = getVideoDuration(videoPath);
        // Frame count is the duration divided by the interval in milliseconds, truncated: 3200 ms
        // at 0.5 s gives 3200/500 = 6.4, so 6 frames. A video shorter than one interval yields an
        // empty list.
        int n = (int)(duration / (seconds * 1000));
        for (int i = 0; i < n; i ++) {
            // The time argument is in microseconds, hence seconds*1000*1000. CLOSEST_SYNC picks
            // the nearest sync frame, so neighbouring samples can be the same image, and a null
            // frame is added as is.
            Bitmap frame = retriever.getFrameAtTime((long)(i * seconds * 1000 * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            list.add(frame);
        }
        } finally {
            retriever.release();
        }
        return list;
    }

    /**
     * 异步加载视频帧(间隔0.5秒)
     * @param videoPath 视频路径
     */
    static public rx.Observable<List<Bitmap>> loadFrames(final String videoPath) {
        return rx.Observable.create( new rx.Observable.OnSubscribe<List<Bitmap>>(){

            @Override
            public void call(rx.Subscriber<? super List<Bitmap>> subscriber) {
                try {
                    List<Bitmap> list = VideoUtils.extractFrames(videoPath, 0.5f);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                } catch (OutOfMemoryError e) {
                    subscriber.onError(e);
                }
            }})
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
