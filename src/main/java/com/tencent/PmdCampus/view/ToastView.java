/*
 * Base view contract: a toast from plain text or from a resource id.
 */
package com.tencent.PmdCampus.view;

public interface ToastView {
    void showToast(String text);

    void showToast(int resId);
}
