/*
 * Presenter contract with a single call that loads albums for a PickAlbumView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.PickAlbumView;

public interface PickAlbumPresenter extends BasePresenter<PickAlbumView> {
	void queryAlbums();
}
