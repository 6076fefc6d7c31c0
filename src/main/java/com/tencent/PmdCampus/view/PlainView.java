/*
 * Adds no methods; only the two showToast callbacks from ToastView.
 */
package com.tencent.PmdCampus.view;

public interface PlainView extends ToastView {
}
