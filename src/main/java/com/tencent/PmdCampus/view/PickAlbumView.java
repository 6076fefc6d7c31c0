/*
 * One callback that shows the local image folders.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.comm.pref.LocalFolder;

import java.util.List;

public interface PickAlbumView extends BaseView {

    void showAlbum(List<LocalFolder> folders);
}
