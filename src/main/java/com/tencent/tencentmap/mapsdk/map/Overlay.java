/*
 * Removes an overlay through a package-set delegate, which must be assigned before remove() is
 * called.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.internal.OverlayDelegate;

/**
 * 覆盖物，定义了覆盖物的基本操作
 */
public class Overlay {

    // Overlay delegate
    OverlayDelegate delegate;

    public void remove() {
        delegate.overlay.remove();
    }

}
