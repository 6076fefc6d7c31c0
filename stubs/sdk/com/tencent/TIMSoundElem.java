/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Voice element: a local file and its duration in seconds. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    /** Same as setPath(String). */
    public void c(String path) {
        setPath(path);
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Same as setDuration(long). */
    public void c(long duration) {
        setDuration(duration);
    }

    public long getDuration() {
        return duration;
    }

    /** Same as getDuration(). */
    public long g() {
        return duration;
    }

    public String getUuid() {
        return path.length() == 0 ? null : Integer.toHexString(path.hashCode());
    }

    /** Same as getUuid(). */
    public String b() {
        return getUuid();
    }

    /** Reads the voice data. */
    public void getSound(TIMValueCallBack<byte[]> callback) {
        File f = new File(path);
        byte[] data = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
        } catch (Exception e) {
            callback.onError(6006, String.valueOf(e));
            return;
        }
        callback.onSuccess(data);
    }

    /** Same as getSound(TIMValueCallBack). */
    public void a(TIMValueCallBack<byte[]> callback) {
        getSound(callback);
    }
}
