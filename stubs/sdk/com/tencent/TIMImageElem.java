/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Image element. The sender gives a local path; the three sizes (original, thumb, large) all refer
 * to that file, as the upload is the memory of the process.
 */
public class TIMImageElem extends TIMElem {
    private String path = "";
    private final List<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        imageList.clear();
        if (this.path.length() > 0) {
            for (TIMImageType t : TIMImageType.values()) imageList.add(new TIMImage(t, this.path));
        }
    }

    /** Same as setPath(String). */
    public void a(String path) {
        setPath(path);
    }

    public String getPath() {
        return path;
    }

    /** Same as getPath(). */
    public String b() {
        return path;
    }

    public List<TIMImage> getImageList() {
        return imageList;
    }

    /** Same as getImageList(). */
    public List<TIMImage> a() {
        return imageList;
    }
}
