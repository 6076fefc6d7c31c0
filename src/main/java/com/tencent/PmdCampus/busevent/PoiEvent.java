/*
 * Exposes one Poi as a public final field assigned by the constructor.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Poi;

public class PoiEvent {

    public final Poi poi;

    public PoiEvent(Poi poi) {
        this.poi = poi;
    }
}
