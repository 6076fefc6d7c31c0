/*
 * Declares a presenter bound to an AlbumView with one parameterless load call.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.AlbumView;

public interface SingleLoadContract extends MvpPresenter<AlbumView> {
    void load();
}
