/*
 * Mutable position of one dot in the pursuing loader; oldX keeps its off-screen starting x, from
 * which every entrance pass begins.
 */
package com.tencent.igame.widget.loading;

/**
 * 圆形
 */
class PursueCircle {
    final PursueMaterialLoader loader;

    /**
     * 当前圆X,Y坐标
     */
    public float x;
    public float y;

    /**
     * 半径
     */
    public float radius;

    /**
     * 上一个坐标X
     */
    public float oldX;

    PursueCircle(PursueMaterialLoader loader) {
        this.loader = loader;
    }
}
