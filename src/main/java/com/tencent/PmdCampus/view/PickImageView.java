/*
 * Callbacks that show local images and flag that a new image exists.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.comm.pref.LocalImg;

import java.util.List;

public interface PickImageView extends BaseView {

    void showImages(List<LocalImg> images);

    void setHasNewImage();

}
