/*
 * Plain mutable centre and radius record that the mixing loader and its listeners write directly.
 */
package com.tencent.igame.widget.loading;

/**
 * 圆
 */
class MixMaterialCircle {

    public float x;
    public float y;
    public float radius;
}
