/*
 * Receives LocalImg entries to show in an image picker, plus toasts.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.comm.pref.LocalImg;

import java.util.List;

public interface ImagePickerView extends ToastView {
    void showImages(List<LocalImg> imgs);
}
