/*
 * Declares a single no-argument callback that ad page code calls for its close action, passing no
 * data.
 */
package com.tencent.PmdCampus.comm;

/**
 * 广告页面点击关闭广告按钮
 */
public interface AdCloseListener {

    void onCloseAdClick();
}
