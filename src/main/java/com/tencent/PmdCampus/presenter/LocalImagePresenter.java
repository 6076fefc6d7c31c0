/*
 * Contract for loading local images into an ImagePickerView, optionally with a camera entry.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ImagePickerView;

public interface LocalImagePresenter extends MvpPresenter<ImagePickerView> {

    void loadImages(String path,int num);

    void setIncludeCamera(boolean includeCamera);

}
