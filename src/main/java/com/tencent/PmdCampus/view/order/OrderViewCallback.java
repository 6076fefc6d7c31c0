/*
 * ImageUploadRunnable calls this after applying each upload result.
 */
package com.tencent.PmdCampus.view.order;

public interface OrderViewCallback {

    void onUploadSucess();
}
