package com.tencent.PmdCampus.view;

/**
 * 位置信息
 */
public interface LocationView {

    /**
     * 允许定位
     */
    void onLocationAllowed();

    /**
     * 拒绝定位
     */
    void onLocationDenied();
}
