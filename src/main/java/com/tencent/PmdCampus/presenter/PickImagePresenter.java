/*
 * Presenter contract for picking images: it queries images by folder or from the camera up to a
 * limit, starts and stops gallery listening, and toggles the camera and recent-photo options.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.PickImageView;

import java.util.concurrent.TimeUnit;

public interface PickImagePresenter extends BasePresenter<PickImageView> {

	void queryImages(String folder, int limit);

	void queryCameraImages(int limit);

	void startListenGallery();

	void stopListenGallery();

	void setShowCamera(boolean shouldShowCamera);

	boolean shouldShowRecentPhotos();

	void closeRecentPhotos();

	long detectNewImage(long timeLimit, int imgLimit, TimeUnit unit);
}
