/*
 * Receives a list of ImageItem albums to display, plus the toast callbacks.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.comm.pref.ImageItem;

import java.util.List;

public interface AlbumView extends ToastView {
    void showAlbum(List<ImageItem> albums);
}
