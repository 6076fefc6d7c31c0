/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** One size of an image; its data is the local file the sender gave. */
public class TIMImage {
    private final TIMImageType type;
    private final String source;
    private final String uuid;
    private long width;
    private long height;

    TIMImage(TIMImageType type, String source) {
        this.type = type;
        this.source = source;
        this.uuid = Integer.toHexString(source.hashCode()) + "_" + type.ordinal();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, o);
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    public TIMImageType getType() {
        return type;
    }

    /** Same as getType(). */
    public TIMImageType a() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /** Same as getUuid(). */
    public String b() {
        return uuid;
    }

    /** The height in pixels. */
    public long c() {
        return height;
    }

    /** The width in pixels. */
    public long d() {
        return width;
    }

    public String getUrl() {
        return Uri.fromFile(new File(source)).toString();
    }

    /** Same as getUrl(). */
    public String e() {
        return getUrl();
    }

    /** Copies the image to path. */
    public void a(String path, TIMCallBack callback) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            if (callback != null) callback.onError(6006, String.valueOf(e));
            return;
        }
        if (callback != null) callback.onSuccess();
    }
}
