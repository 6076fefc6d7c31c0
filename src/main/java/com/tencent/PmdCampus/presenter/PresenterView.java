/*
 * Marker view type that adds nothing beyond the ToastView it extends.
 */
package com.tencent.PmdCampus.presenter;

public interface PresenterView extends com.tencent.PmdCampus.view.ToastView {

}
