/*
 * A PolylineDelegate implementation that overrides nothing and holds no state.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.internal.PolylineDelegate;

/**
 * 空实现
 */
final class EmptyMapListener implements PolylineDelegate {

    EmptyMapListener() {
    }


}
